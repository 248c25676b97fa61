/*
 * Creates an invisible, fixed-size frame listing month correspondences as 91 centred labels in 13
 * rows of seven, a header row followed by twelve month rows.
 */
package seac;

import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class Equivalence extends JFrame {
	JLabel[] l=new JLabel[91];
	/**
	 * Grid rows take seven consecutive entries, so each source line after the header begins with
	 * the last cell of the row above, e.g. "Tagu" closes the March row and "Tabaung" the final
	 * row.
	 */
	String[] str={"Western approx","","Cambodia","Central","Keng Tung","Chiang Mai","Pagan",
            "March","Caitra","Magha","5","6","7",
            "Tagu","April","Vaisakha","Madhava","6","7","8",
            "Kason","May","Jyestha","Sukra","7","8","9",
            "Nayon","June","Ashadha","Suci","8","9","10",
            "Waso/Mlwayta","July","Sravana","Nabhas","9","10","11",
            "Wagaung/Namka","August","Bhadrapada","Nabas","10","11","12",
            "Tawthalin","September","Asvina","Isha","11","12","1",
            "Thadingyut/Santu","October","Karttika","Urja","12","1","2",
            "Tazanungmon","November","Margasirsha","Sahas","1","2","3",
            "Nadaw","December","Pausha","Sahasya","2","3","4",
            "Pyatho","January","Magha","Tapas","3","4","5",
            "Tabodwe","February","Phalguna","Tapasya","4","5","6",
            "Tabaung"};
	// full 91 elements of Jlabels
	public Equivalence() {
		setLayout(new GridLayout(13,7));
		setTitle("Month Equivalences");
		 for(int i=0;i<91;i++) {
			 l[i]=new JLabel(str[i],SwingConstants.CENTER);
			 l[i].setFont(new Font("SansSerif",Font.PLAIN, 9));
			 add(l[i]);
		 }
		 
		 setSize(600,200);
		 setResizable(false);

		 // Left hidden after setup; nothing in this constructor shows the frame.
		 setVisible(false);
		
		
	}

}
