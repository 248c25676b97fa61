/*
 * Shows a fixed, read-only table that pairs the 27 nakshatras with the 27 yogas, numbered 1 to 27
 * under a header row. The constructor turns each entry string into a small centred label and adds
 * it to a 28-by-3 grid, so the order of the array decides every label's row and column.
 */
package seac;

import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
    This class represents the assistant frame that allows the user
    to display the nakshatras and yogas
*/
public class Naks extends JFrame {

   /**
    * Twenty-eight rows of three cells give 84 labels, so this size, the entries count and the grid
    * shape must change together.
    */
   JLabel[] labels = new JLabel[84];

   // the nakshatra and yoga names, three cells per row
   String[] entries =
      {"","Nakshatra","Yoga",
      "1","Asvini","Vishkambha",
      "2","Bharani","Priti",
      "3","Krttika","Ayushmat",
      "4","Rohini","Saubhagya",
      "5","Mrgasiras","Sobhana",
      "6","Ardhra","Atiganda",
      "7","Punarvasu","Sukarman",
      "8","Pushya","Dhritu",
      "9","Aslesha","Sula",
      "10","Magha","Ganda",
      "11","P.Phalguni","Vriddhi",
      "12","U.Phalguni","Dhruva",
      "13","Hasta","Vyaghata",
      "14","Citra","Harshana",
      "15","Svati","Vajra",
      "16","Visakha","Siddhi",
      "17","Anuradha","Vyatipata",
      "18","Jyeshtha","Variyas",
      "19","Mula","Parigha",
      "20","P.Ashadha","Siva",
      "21","U.Ashadha","Siddha",
      "22","Sravana","Sadhya",
      "23","Danishta","Subha",
      "24","Satabishaj","Sukla",
      "25","P. Bhadrapada","Brahman",
      "26","U.Bhadrapada","Indra",
      "27","Revati","Vaidhriti"};

/*
//       Constructor(s)
*/
  public Naks() {
    super();
    setLayout(new GridLayout(28,3));
    setTitle("Nakshatras and Yogas");
    // GridLayout fills left to right, then top to bottom, so entry i lands in row i/3, column i%3;
    // entry 4, Asvini, sits in row 1, column 1.
    for (int i=0; i<84; i++) {
        labels[i] = new JLabel(entries[i],JLabel.CENTER);
        labels[i].setFont(new Font("SansSerif",Font.PLAIN,9));
        add(labels[i]);
    }
    setSize(200,400);
    setResizable(false);
    setVisible(false); // hidden until requested
  }

}
