/*
 * Creates an invisible, non-resizable frame whose 12-by-3 grid of centred labels lists each year
 * number with its name and animal.
 */
package seac;

import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class Animal extends JFrame {
	JLabel[] l=new JLabel[36];
	Font f= new Font("SansSerif",Font.PLAIN, 9);
	/**
	 * Exactly 36 entries are read, three per grid row, so any change must keep the triples
	 * aligned.
	 */
	String[] str={"1","Chuat","Rat","2","Chalu","Ox","3","Khan","Tiger",
			  "4","Tho","Hare","5","Marong","Dragon","6","Maseng","Snake",
			  "7", "Mamia","Horse","8","Mamae","Goat","9","Wok", "Monkey","10",
  			  "Rakaa", "Cock","11","Cho","Dog","12","Kun","Pig"};
	// full 36 elements of Jlabels
	public Animal(){	
		setLayout(new GridLayout(12,3));
		setTitle("Animal Years");
		 for(int i=0;i<36;i++) {
			 l[i]=new JLabel(str[i],SwingConstants.CENTER);
			 l[i].setFont(new Font("SansSerif",Font.PLAIN, 9)); 
			 add(l[i]);
			 
		 }  	
		 setSize(200,180);
		 setResizable(false);
		 setVisible(false);
	}


}
