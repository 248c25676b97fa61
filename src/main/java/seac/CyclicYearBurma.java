/*
 * Shows a 7-by-2 dialog of twelve toggle buttons, one per month name, and an OK button. The first
 * six names fill the left column and the last six the right, and one button group allows a single
 * choice. OK sends the chosen name and its 1-based position to SEAC.EnableYearSearch, then
 * disposes the dialog.
 */
package seac;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class CyclicYearBurma extends JDialog {

  private JPanel[][] p= new JPanel[7][2];
  private JButton OK= new JButton("OK");
  private JToggleButton[] yr=new JToggleButton[12];
  private ButtonGroup g12=new ButtonGroup();
  private int year=1;
  private String[] str={"Caitra","Vaisakha","Jyestha","Ashadha", "Sravana",
		  "Bhadrapada","Asvina","Karttika","Margasirsha","Pausha","Magha","Phalguna"};
  /**
   * Starts at the first name with year 1, matching yr[0], which the constructor preselects.
   */
  private String outStr="Caitra";
  
  public CyclicYearBurma() {
	  setTitle("Cyclic Years");
	  setLayout(new  GridLayout(7,2));
	  setBackground(Color.lightGray);
	  for (int i=0; i<7; i++) {
		  for (int j=0;j<2;j++) {
		  p[i][j]= new JPanel();
		  add(p[i][j]);
		  p[i][j].setBackground(Color.lightGray);
		  
		  }
	  }
 
	  		for(int i=0;i<6;i++) {
			  yr[i]=new JToggleButton(str[i]);
	  		  p[i][0].add(yr[i]);
			  yr[i].addActionListener(button);
			  g12.add(yr[i]);
			}
	  for(int i=6;i<12;i++) {
		  yr[i]=new JToggleButton(str[i]);
		  // Names 7 to 12 go down the right column from the top, so index 6 sits in row 0.
		  p[i-6][1].add(yr[i]);
		  yr[i].addActionListener(button);
		  g12.add(yr[i]);
	  }
	  	// The bottom-right cell takes OK, and the bottom-left panel stays empty.
	  	p[6][1].add(OK);
		OK.addActionListener(button);
	  
	  yr[0].setSelected(true);
	  setSize(250,250);
	  setVisible(true);
	  setResizable(false);
	  setModal(true);
	  }
	
 private ActionListener button=new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		
              for(int k=0;k<12;k++) {
              	if (e.getSource()==yr[k]) {
              		if (yr[k].isSelected()) {
              		// Position in str plus one, so a choice of Pausha (index 9) sends year 10.
              		year=k+1;
              		outStr=str[k];
                  	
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
