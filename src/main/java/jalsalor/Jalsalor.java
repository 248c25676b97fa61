/*
 * Shows a Swing window with a 22 by 14 board of picture tiles, three text fields for year, month
 * and day, a GO button, a digit label and a moon picture. Julday turns a date into a Julian day
 * number, which is offset from day 2355147. compute then splits it into five nested counts, in
 * units of 16168, 1447, 251, 59 and 15 days, plus a remainder, calling reduce at each level. Each
 * count picks one tile to outline in yellow. A flag mc, read from table and carried from level to
 * level, chooses which of two pattern rows the tile sits in and whether a count must step back.
 * The constructor draws today's date, and the button's listener redraws for the typed date.
 */
package jalsalor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Scanner;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

public class Jalsalor extends JFrame
{
/**
 * Field initializers run in textual order, so classLoader must stay above the icon fields that use
 * it.
 */
ClassLoader classLoader = this.getClass().getClassLoader();	
ImageIcon Mpic = new ImageIcon(classLoader.getResource("jalsalor/resources/M.jpg"));
ImageIcon Cpic = new ImageIcon(classLoader.getResource("jalsalor/resources/C.jpg"));
ImageIcon Npic = new ImageIcon(classLoader.getResource("jalsalor/resources/N.jpg"));
/**
 * Filled in the constructor; compute picks an entry by the parity of masak, the remaining day and
 * mc.
 */
ImageIcon[] moon = new ImageIcon[9];
int[] maxNum = { 18,12,7,5,6,15 };
/**
 * Indexed as table[level][mc][count-1]: level 0 gives the starting mc from the first count, levels
 * 1 to 4 give the mc for the next level, and -1 marks a count that is folded back into the one
 * before it.
 */
int[][][] table = { { { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0 }, { } }, { { 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, -1 }, { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, -1 } }, { { 1, 1, 1, 1, 1, 0, -1 }, { 1, 1, 1, 1, 1, 1, 0, -1 } }, { { 0,0,1,-1 }, { 0, 0, 0,1, -1, -1 } }, { { 1, 1, 1, 0, -1 }, { 1, 1, 1,1 , 0, -1, -1 } } };
/**
 * Row j is pattern[j] and column i is its character i, so each string must be 22 characters long.
 * C and M choose the tile picture, and each level uses a pair of rows: the upper one when mc is 1
 * and the lower one when mc is 0.
 */
String[] pattern = { "  M M M M M M M M M   ",
					"  M M M M M M M M C   ",
					"                      ",
					"C C C C C C C C C C M ",
					" C C C C C C C C C M  ",
					"                      ",
					"    M M M M M M C     ",
					"     M M M M M C      ",
					"                      ",
					"       C C C M        ",
					"        C C M         ",
	                "                      ",
					"      M M M M C       ",
					"       M M M C        "
					 
					 // make board as 22 x 14 
					 
                   }; 

 

ActionListener al = new ActionListener()
{
 public void actionPerformed(ActionEvent e)
	 {
		 if(e.getSource() == button)
	           {
			  
		            // The old date is kept so that a bad entry can be undone.
		            int saveY = year;
					int saveM = month;
					int saveD = day;
					
		           try {

				        	// Scanner.nextInt skips the leading spaces left by the %4d and %2d
				        	// formats and throws on empty or non-numeric text.
				        	Scanner yearScanner = new Scanner(input[0].getText());
						 	year = yearScanner.nextInt();
						
						 	Scanner monthScanner = new Scanner(input[1].getText());
						 	month = monthScanner.nextInt();

						 	Scanner dayScanner = new Scanner(input[2].getText());
						 	day = dayScanner.nextInt();
						 
					        // compute runs inside the try, so a date on or before the epoch or an
					        // index error for a date beyond the table is also reported as Illegal
					        // Input and the old date is restored and drawn again.
					        compute(year,month,day);
					  	}
			  
				catch(Exception ex)
				{
					JOptionPane.showMessageDialog(null,"Illegal Input","Error", JOptionPane.ERROR_MESSAGE);
					year = saveY;
					month = saveM;
					day = saveD;
					input[0].setText(String.format("%4d",year));
					input[1].setText(String.format("%2d",month));
					input[2].setText(String.format("%2d",day));
					compute(year,month,day); // redraw the board cleared by the failed date
				}
		   }
		   
	  }
	
};

JButton button = new JButton("GO");
JPanel[] panel = new JPanel[2];
JTextField[] input = new JTextField[4];

String[] text = {"" , "" , ""};
JLabel digitLabel = new JLabel();
JLabel fill = new JLabel();
JLabel moonLabel = new JLabel();

int year,month,day;

Calendar cal = Calendar.getInstance();
	
JPanel board = new JPanel();
GridBagLayout boardLayout = new GridBagLayout();
/**
 * Indexed as [column][row], matching the string length and the count of pattern.
 */
GridBagConstraints[][] con = new GridBagConstraints[22][14];
JLabel[][] grid = new JLabel[22][14];

String khmer[] = { "\u1785", "\u1798" };



public Jalsalor()
{
	setTitle("Jalsalor");
	setLayout(new BorderLayout());
	
	setSize(340,400);

	moon[0] = new ImageIcon(classLoader.getResource("jalsalor/resources/0.jpg"));
	moon[1] = new ImageIcon(classLoader.getResource("jalsalor/resources/1.jpg"));
	moon[2] = new ImageIcon(classLoader.getResource("jalsalor/resources/2.jpg"));
	moon[3] = new ImageIcon(classLoader.getResource("jalsalor/resources/3.jpg"));
	moon[4] = new ImageIcon(classLoader.getResource("jalsalor/resources/4.jpg"));
	moon[5] = new ImageIcon(classLoader.getResource("jalsalor/resources/5.jpg"));
	moon[6] = new ImageIcon(classLoader.getResource("jalsalor/resources/6.jpg"));
	moon[7] = new ImageIcon(classLoader.getResource("jalsalor/resources/7.jpg"));
	moon[8] = new ImageIcon(classLoader.getResource("jalsalor/resources/8.jpg"));

	for(int i=0;i<22;i++)
	 for(int j=0;j<14;j++)
	    { 
		// Any character other than C or M, such as a blank, gives the N tile.
		String c = pattern[j].substring(i,i+1);

		if(c.equals("C")) grid[i][j] = new JLabel(Cpic);
	    else if(c.equals("M")) grid[i][j] = new JLabel(Mpic);
		else grid[i][j] = new JLabel(Npic);
		 grid[i][j].setOpaque(true);
		 grid[i][j].setForeground(Color.yellow);
		con[i][j] = new GridBagConstraints();
		con[i][j].gridx = i;
		con[i][j].gridy = j;
		con[i][j].fill = GridBagConstraints.BOTH;
		boardLayout.setConstraints(grid[i][j],con[i][j]);
		board.add(grid[i][j]);
	}

	// Calendar months start at 0, hence the +1.
	year = cal.get(Calendar.YEAR);
	month = cal.get(Calendar.MONTH) + 1;
	day = cal.get(Calendar.DATE);

	text[0] = String.format("%4d",year);
	text[1] = String.format("%2d",month);
	text[2] = String.format("%2d",day);

	for(int i=0;i <2;i++) panel[i] = new JPanel();
	panel[0].setLayout(new GridLayout(1,3));
	panel[1].setLayout(new GridLayout(1,4));
	for(int i=0;i < 3;i++)
	   { 
		  input[i] = new JTextField(text[i]);
		  panel[0].add(input[i]);
		    input[i].setHorizontalAlignment(JTextField.CENTER);

	}

	board.setLayout(boardLayout);

	panel[1].add(button);
	panel[1].add(digitLabel);
	panel[1].add(moonLabel);
	
	moonLabel.setIcon(moon[1]);
    digitLabel.setOpaque(true);

	add(panel[0],BorderLayout.NORTH);
	add(panel[1],BorderLayout.SOUTH);

	add(board, BorderLayout.CENTER);
	
	button.addActionListener(al);

	// Runs only after the board is built, since compute restyles every grid label.
	setVisible(true);
        compute(year,month,day);

	setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	

}


/**
 * Resets every tile to a black border, then outlines one tile per level. Example for 2000-01-01:
 * Julday gives 2451545, so p is 96398. The counts come out 6 (rest 15558), 11 (1088), 5 (84), 2
 * (25) and 2 (10), so dig is 6,11,5,2,2,10. masak is then 6529, which is odd, and the final mc is
 * 1, which selects moon[5].
 */
public void compute(int year, int month,int day)
{

  int mc;
  int jd,p, masak;
  int[] r;
	
  for(int i=0;i<22;i++)
	    for(int j=0;j<14;j++)
		 {
		   grid[i][j].setBorder(new LineBorder(Color.black));
	        grid[i][j].setBackground(Color.black);
		   grid[i][j].setForeground(Color.yellow);
		 }
	    
  jd = Julday(year,month,day);
      
  // p counts days from the epoch, with day 2355148 as p = 1.
  p = jd - 2355147;
  int[] dig = new int[6];

if(p <= 0) 
	{
	// the button's catch reports it and brings back the last valid date
	throw new IllegalArgumentException("before the epoch");
	
	} 

  r = reduce(p,16168);

  dig[0] = r[0];
  p = r[1];

  // table[0][0] has 18 entries, so a dig[0] above 18 throws ArrayIndexOutOfBoundsException, which
  // the button's catch reports.
  mc = table[0][0][dig[0] - 1];

  // Level 0 tiles sit nine to a row in rows 0 and 1, at even columns from 2; for example, dig[0] =
  // 10 gives column 2, row 1.
  grid[(2 * ((dig[0] - 1) % 9))+2][(dig[0] -1) / 9].setBorder(new LineBorder(Color.yellow));
  
  r = reduce(p,1447);
  dig[1] = r[0];
  p = r[1];

  int nextMc = table[1][mc][dig[1] -1];

  // A -1 means the last unit in this mc branch is long: the count steps back by one and its days
  // return to p, so p can then exceed 1447. With mc 0, a count of 11 becomes 10.
  if(nextMc < 0)
    {
     
     dig[1]--;
     p += 1447;
     nextMc = table[1][mc][dig[1] -1];
     
    }
  // With mc 1 the tile is in row 3 at an even column; with mc 0 it is in row 4 at an odd column,
  // matching the staggered pattern rows.
  grid[2 * (dig[1]-1) + 1 -mc][1-mc+3].setBorder(new LineBorder(Color.yellow));

  
  mc = nextMc;
 
  r = reduce(p,251);
  
  dig[2] = r[0];
  p = r[1];

  nextMc = table[2][mc][dig[2] -1];

  if(nextMc < 0)
    {
     
     dig[2]--;
     p += 251;
     nextMc = table[2][mc][dig[2] -1];
     
    }
   // Same scheme on rows 6 and 7, shifted right by 4 columns.
   grid[4+2 * (dig[2]-1) + 1 -mc][1-mc+6].setBorder(new LineBorder(Color.yellow));

   mc = nextMc;
   r = reduce(p,59);
  
  dig[3] = r[0];
  p = r[1];

  nextMc = table[3][mc][dig[3] -1];

  if(nextMc < 0)
    {
     
     dig[3]--;
     p += 59;
     nextMc = table[3][mc][dig[3] -1];
     
    }
    grid[7+2 * (dig[3]-1) + 1 -mc][1-mc+9].setBorder(new LineBorder(Color.yellow));

    mc = nextMc;
    r = reduce(p,15);
  
  dig[4] = r[0];
  p = r[1];

  nextMc = table[4][mc][dig[4] -1];

  if(nextMc < 0)
    {
     
     dig[4]--;
     p += 15;
     nextMc = table[4][mc][dig[4] -1];
     
    }
  grid[6+2 * (dig[4]-1) + 1 -mc][1-mc+12].setBorder(new LineBorder(Color.yellow));

  mc = nextMc;
  // The remainder, 1 to 15 when no step-back happened, is the day within the last unit.
  dig[5] = p;

  // Each completed count is weighted, and only the parity of the sum is used, to pick between two
  // sets of moon pictures.
  masak = (dig[0]-1) * 1095 + (dig[1]-1) * 98 + (dig[2]-1) * 17 + (dig[3]-1) * 4 + dig[4];

  if(masak %2 == 0)
     {
       // A remainder below 8, exactly 8, before the last day, or on the last day (15 when mc is 1,
       // 14 when mc is 0) each gets its own picture.
       if(dig[5] < 8)
         moonLabel.setIcon(moon[1]);
       else if(dig[5] == 8)
         moonLabel.setIcon(moon[2]);
       else if((mc == 1 && dig[5] < 15)||(mc == 0 && dig[5] < 14))
         moonLabel.setIcon(moon[7]);
       else if((mc == 1 && dig[5] == 15) ||(mc == 0 && dig[5] == 14))
         moonLabel.setIcon(moon[3]);
        
     }
   else
     {
       if(dig[5] < 8)
         moonLabel.setIcon(moon[8]);
       else if(dig[5] == 8)
         moonLabel.setIcon(moon[4]);
       else if((mc == 1 && dig[5] < 15)||(mc == 0 && dig[5] < 14))
         moonLabel.setIcon(moon[5]);
       else if((mc == 1 && dig[5] == 15) ||(mc == 0 && dig[5] == 14))
         moonLabel.setIcon(moon[6]);
    }
digitLabel.setBackground(Color.white);

// p equals dig[5] here, so day 8 and the last day highlight the label.
if(p == 8) digitLabel.setBackground(Color.yellow);
if((dig[5] == 15 && mc == 1 )||(dig[5] == 14 && mc==0))
	   digitLabel.setBackground(Color.yellow);
  digitLabel.setText(String.format("%2d:%2d:%2d:%2d:%2d:%2d",dig[0],dig[1],dig[2], dig[3], dig[4], dig[5]));
}

/**
 * Returns {count, rest}, where count = ceil(p/n) and rest lies in 1..n, so an exact multiple of n
 * stays in the current unit. For example, reduce(16168,16168) gives {1,16168} and
 * reduce(16169,16168) gives {2,1}. For p of 0 or less it returns {1,p}.
 */
public int[] reduce(int p,int n)
{
	int[] result = new int[2];
	int i=0;
	
	do
	 {
	   p -= n;
	   i++;
	 }while(p > 0);
	i--;
	p += n;
	result[0] = i+1;
	result[1] = p;
	return result;
}

/**
 * Computes the Julian day number by the common formula with the Gregorian correction b, which greg
 * always enables. Example for 2000-01-01: y = 1999, m = 13, a = 19, b = -13, giving 2452653 + 428
 * + 1 - 13 - 1524 = 2451545.
 */
public int Julday(int y, int m, int d)
{
    boolean greg = true;
    int b=0;
    
    
    if( m < 3) { y--; m+=12; }        /* January and February count as months 13 and 14 of the previous year */
    int a = (int) (y/100.0);
    if(greg) b = 2-a+(int)(a/4.0);
    return (int)( 365.25*(y+4716)) + (int)(30.6001*(m+1)) + d+ b - 1524;

 }



/**
 * The constructor builds, shows and fills the window, so nothing else is needed here.
 */
public static void main(String[] args) {
	
	new Jalsalor();
}	


}
