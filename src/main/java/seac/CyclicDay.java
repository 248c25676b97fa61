/*
 * Shows a dialog for picking one day of the 60-day cycle, laid out as twelve branch rows against
 * ten stem columns, plus one of eight weekday choices. The constructor builds the grid and shows
 * the dialog at once. One shared listener keeps the latest grid pick and weekday pick, and OK
 * passes the combined name and indices to SEAC.EnableDaySearch and then disposes the dialog.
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

public class CyclicDay extends JDialog {

  /**
   * Thirteen grid rows (a header plus twelve branch rows) and a last panel for the OK button.
   */
  private JPanel[] p= new JPanel[14];
  private JPanel p2= new JPanel();
  private JLabel[] n12= new JLabel[12];
  private JLabel[] n10=new JLabel[10];
  private JButton OK= new JButton("OK");
  private JRadioButton[] dy=new JRadioButton[60];
  private JRadioButton[] wd=new JRadioButton[8];
  private JLabel[] fill60=new JLabel[60];
  private JLabel fill=new JLabel();
  private JLabel fill1=new JLabel();
  private JLabel [] fill12=new JLabel[12];
  private String[] n12Str={"cai","pao","yi","mao","si","sai","sanga","met","san","rao","set","kai"};
  private String[] n10Str={"kap","dap","raway","moeng","poek","kat","kot","ruang","tao","ka"};
  private  String[] wdStr={"Su","Mo", "Tu","We","Th","Fr", "Sa","*"};
  private ButtonGroup g60=new ButtonGroup();
  private ButtonGroup g8=new ButtonGroup();
  private int day=1;
  private int dayNum;
  private int weekDay;
  private String outStr1=n10Str[0]+" "+n12Str[0];
  private String outStr2=wdStr[0];
  /**
   * Maps a button's slot in dy back to its cycle number, 1 to 60. The labelling loop fills it.
   */
  private int[] convert=new int[60];
  
  public CyclicDay() {
	  setTitle("Cyclic Days");
	  setLayout(new  GridLayout(14,1));
	  for (int i=0; i<13; i++) {
		  p[i]= new JPanel();
		  p[i].setLayout(new GridLayout(1,12));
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
	  	p[0].add(fill1);
	  for (int j=0;j<12; j++) {
	  	n12[j]=new JLabel(n12Str[j],SwingConstants.CENTER);
	  	p[j+1].add(n12[j]);
	  	n12[j].setFont((new Font("SansSerif",Font.PLAIN,12)));
	  	for (int i=0;i<10;i++) {
	    		// A button is placed only where column i and row j have the same parity, five per
	    		// row, so row j holds dy[5j] to dy[5j+4]. For j=1 the odd columns 1 to 9 give
	    		// (10+i)/2 = 5 to 9; all other cells get blank labels.
	    		if((i+j)%2==0){
	    		dy[(i+10*j)/2]= new JRadioButton();
	    			p[j+1].add(dy[(i+10*j)/2]);
	    		}
	    		else {
	    			fill60[(i+10*j)/2]=new JLabel();
	    			p[j+1].add(fill60[(i+10*j)/2]);
	    			
	    		}
	    }
	    	  // The first eight rows carry the weekday choices and the rest get a filler, so every
	    	  // row keeps twelve cells.
	    	  if(j<8) {
	    		  wd[j]=new JRadioButton(wdStr[j]);
	    		  p[j+1].add(wd[j]);
	    		  wd[j].addActionListener(button);
	    		  g8.add(wd[j]);
	    	  }
	    	  else {
	    		  fill12[j]=new JLabel();
	    		  p[j+1].add(fill12[j]);
	    	  }
	  }
	  p[13].add(OK);  
	  OK.addActionListener(button);
	  int i=0, j=0;
	  // label each grid button with its number in the 60-day cycle
	  for (int k=0; k<60;k++){
		  g60.add(dy[k]);
		  dy[k].addActionListener(button);
		  // k%10 and k%12 always share the parity of k, so the slot is always a button. For
		  // example, k=12 gives i=2, j=0, slot 1, labelled 13.
		  i= k % 10; j=k%12;
		  String s=String.format("%2d", k+1);
		  dy[(i+10*j)/2].setText(s);
		  convert[(i+10*j)/2]=k+1;
		  dy[(i+10*j)/2].setFont(new Font("SansSerif",Font.PLAIN,10));
	    }
	  // dayNum and weekDay start at 0, so a new dialog selects slot 0 and "Su".
	  dy[dayNum].setSelected(true);
	  wd[weekDay].setSelected(true);
	  setSize(600,500);
	  setVisible(true);
	  setResizable(false);
	  }
	
 /**
  * Field initialisers run before the constructor body, so this listener already exists when the
  * constructor registers it.
  */
 private ActionListener button=new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		
              for(int k=0;k<60;k++) {
              	if (e.getSource()==dy[k]) {
              		if (dy[k].isSelected()) {
              		day=convert[k];
                      // Derives the names from the cycle number: slot 5 holds day 2, which gives
                      // i=1 and j=1, so outStr1 is "dap pao".
                      int i=(day-1)%10;
                      int j=(day-1)%12; 
              		outStr1=n10Str[i]+" "+n12Str[j];
                  	
              		}
              	}
               }
              
              	for(int k=0;k<8;k++) {
              		if(e.getSource()==wd[k]) {
              			outStr2=wdStr[k];
              			weekDay=k;
              		}              		
              	}
              	if(e.getSource()==OK) {
              		// The day is passed zero-based, with the chosen weekday; dayNum keeps its default
              		// of 0.
              		SEAC.EnableDaySearch(outStr1+" "+outStr2,day-1,weekDay,dayNum);
              		dispose();
              	}
              	     
              }
              };

}
