/*
 * Builds a hidden window that tables 27 numbered rows, each pairing a Nakshatra name with a Yoga
 * name, under a header row. An instance initializer fills an 84-entry string array in row-major
 * order, three cells per row. The constructor turns each entry into a small centred label in a
 * 28-by-3 grid. A caller must make the window visible to show it.
 */
package mimetec;

import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;

public class Naks extends JFrame {
    
    /**
     * One label per string; the 84 slots equal the grid's 28 rows times 3 columns.
     */
    JLabel[] l = new JLabel[84];
    /**
     * This initializer block runs before the constructor body, so every string is set when the
     * labels are built. Indexes 3n, 3n+1 and 3n+2 hold row n's number, Nakshatra and Yoga. Row 0
     * is the header, and its first cell is empty.
     */
    String [] str = new String [84]; {
        str[0] = "";
        str[1] = "Nakshatra";
        str[2] = "Yoga";
        str[3] = "1";
        str[4] = "Asvini";
        str[5] = "Vishkambha";
        str[6] = "2";
        str[7] = "Bharani";
        str[8] = "Priti";
        str[9] = "3";
        str[10] = "Krttika";
        str[11] = "Ayushmat";
        str[12] = "4";
        str[13] = "Rohini";
        str[14] = "Saubhagya";
        str[15] = "5";
        str[16] = "Mrgasiras";
        str[17] = "Sobhana";
        str[18] = "6";
        str[19] = "Ardhra";
        str[20] = "Atiganda";
        str[21] = "7";
        str[22] = "Punarvasu";
        str[23] = "Sukarman";
        str[24] = "8";
        str[25] = "Pushya";
        str[26] = "Dhritu";
        str[27] = "9";
        str[28] = "Aslesha";
        str[29] = "Sula";
        str[30] = "10";
        str[31] = "Magha";
        str[32] = "Ganda";
        str[33] = "11";
        str[34] = "P.Phalguni";
        str[35] = "Vriddhi";
        str[36] = "12";
        str[37] = "U.Phalguni";
        str[38] = "Dhruva";
        str[39] = "13";
        str[40] = "Hasta";
        str[41] = "Vyaghata";
        str[42] = "14";
        str[43] = "Citra";
        str[44] = "Harshana";
        str[45] = "15";
        str[46] = "Svati";
        str[47] = "Vajra";
        str[48] = "16";
        str[49] = "Visakha";
        str[50] = "Siddhi";
        str[51] = "17";
        str[52] = "Anuradha";
        str[53] = "Vyatipata";
        str[54] = "18";
        str[55] = "Jyeshtha";
        str[56] = "Variyas";
        str[57] = "19";
        str[58] = "Mula";
        str[59] = "Parigha";
        str[60] = "20";
        str[61] = "P.Ashadha";
        str[62] = "Siva";
        str[63] = "21";
        str[64] = "U.Ashadha";
        str[65] = "Siddha";
        str[66] = "22";
        str[67] = "Sravana";
        str[68] = "Sadhya";
        str[69] = "23";
        str[70] = "Danishta";
        str[71] = "Subha";
        str[72] = "24";
        str[73] = "Satabishaj";
        str[74] = "Sukla";
        str[75] = "25";
        str[76] = "P. Bhadrapada";
        str[77] = "Brahman";
        str[78] = "26";
        str[79] = "U.Bhadrapada";
        str[80] = "Indra";
        str[81] = "27";
        str[82] = "Revati";
        str[83] = "Vaidhriti";}

    public Naks() {
        setLayout(new GridLayout(28,3));
        setTitle("Nakshatras and Yogas");
        // Adding in index order fills the GridLayout left to right and top to bottom, so the array
        // order decides which cell each string lands in.
        for(int i=0; i<84; i++) {
            l[i] = new JLabel(str[i],JLabel.CENTER);
            l[i].setFont(new Font("SansSerif",Font.PLAIN,9));
            add(l[i]);}
        setSize(200,400);
        setResizable(false);
        // The window starts hidden and has a fixed size of 200 by 400 pixels.
        setVisible(false); }
}
