/*
 * Shows a dialog for picking one year of the 60-year cycle from a table of twelve branch rows
 * against ten stem columns. The constructor builds and shows it with cycle year 1 preselected. The
 * shared listener records the last selected year and its stem-branch name, and OK passes both to
 * SEAC.EnableYearSearch and disposes the dialog.
 */
package seac;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class CyclicYear extends JDialog {

  private JPanel[] p= new JPanel[14];
  private JPanel p2= new JPanel();
  private JLabel[] n12= new JLabel[12];
  private JLabel[] n10=new JLabel[10];
  private JButton OK= new JButton("OK");
  private JRadioButton[] yr=new JRadioButton[60];
  private JLabel[] fill60=new JLabel[60];
  private JLabel fill=new JLabel();
  private JLabel fill1=new JLabel();
  private JLabel [] fill12=new JLabel[12];
  private String[] n12Str={"cai","pao","yi","mao","si","sai","sanga","met","san","rao","set","kai"};
  private String[] n10Str={"kap","dap","raway","moeng","poek","kat","kot","ruang","tao","ka"};
  private ButtonGroup g60=new ButtonGroup();
  private int year=1;
  /**
   * Starts as "kap cai", the name of year 1, to match the first button, which the constructor
   * preselects.
   */
  private String outStr=n10Str[0]+" "+n12Str[0];
  private int[] convert=new int[60];
  
  public CyclicYear() {
	  setTitle("Cyclic Years");
	  setLayout(new  GridLayout(14,1));
	  for (int i=0; i<13; i++) {
		  p[i]= new JPanel();
		  // Eleven cells per row: the row label (a blank in the header) and ten stem columns.
		  p[i].setLayout(new GridLayout(1,11));
		  add(p[i]);
		  p[i].setBackground(Color.lightGray);
		  
	  }
	  p[13]=new JPanel();
	  add(p[13]);
	  p[0].add(fill);
	  	for (int i=0;i<10;i++) {
	  		n10[i]=new JLabel(n10Str[i],SwingConstants.CENTER);
	  		p[0].add(n10[i]);
	  		n10[i].setFont((new Font("SansSerif",Font.PLAIN,12)));
	  	}	 
	  for (int j=0;j<12; j++) {
	  	n12[j]=new JLabel(n12Str[j],SwingConstants.CENTER);
	  	p[j+1].add(n12[j]);
	  	n12[j].setFont((new Font("SansSerif",Font.PLAIN,12)));
	  	for (int i=0;i<10;i++) {
	    		// Buttons go only where column and row parity match, five per row, so row j holds
	    		// yr[5j] to yr[5j+4]; the other cells are blank labels.
	    		if((i+j)%2==0){
	    		yr[(i+10*j)/2]= new JRadioButton();
	    			p[j+1].add(yr[(i+10*j)/2]);
	    		}
	    		else {
	    			fill60[(i+10*j)/2]=new JLabel();
	    			p[j+1].add(fill60[(i+10*j)/2]);	    			
	    		}
	    }         	          
	  }
	  p[13].add(OK);  
	  OK.addActionListener(button);
	  int i=0, j=0;
	  // label each grid button with its number in the 60-year cycle
	  for (int k=0; k<60;k++){
		  g60.add(yr[k]);
		  yr[k].addActionListener(button);
		  // Year k+1 sits at stem k%10 and branch k%12. For example, year 13 (k=12) goes to row 0,
		  // column 2, slot 1, and convert[1] becomes 13.
		  i= k % 10; j=k%12;
		  String s=String.format("%2d", k+1);
		  yr[(i+10*j)/2].setText(s);
		  convert[(i+10*j)/2]=k+1;
		  yr[(i+10*j)/2].setFont(new Font("SansSerif",Font.PLAIN,10));
	    }
	  yr[0].setSelected(true);
	  setSize(500,500);
	  setModal(true);
	  setVisible(true);
	  setResizable(false);

	  }
	
 private ActionListener button=new ActionListener() {
		public void actionPerformed(ActionEvent e) {
              for(int k=0;k<60;k++) {
              	if (e.getSource()==yr[k]) {
              		if (yr[k].isSelected()) {
              		// Turns the slot back into a year and names it: slot 1 gives year 13, so i=2
              		// and j=0, and outStr becomes "raway cai".
              		year=convert[k];
                      int i=(year-1)%10;
                      int j=(year-1)%12; 
              		outStr=n10Str[i]+" "+n12Str[j];

                  	
              		}
              	}
               }
              
         	if(e.getSource()==OK) {
         		SEAC.EnableYearSearch(outStr,year);
        		dispose();
        	}
              	     
              }
              };

}
