package seac;

/**
   Class describing a mathiouma as used in the Seac project. It is composed of
   a number of raashis (up to 11), a number of degrees (up to 29) and a number
   of minutes (up to 59).
   A mathiouma can be constructed, several operations can be carried out, such
   as adding and subtracting two mathioumas, and the fields representing
   raashis, degrees and minutes can be retrieved or set.
*/
public class Mathiouma {

   private long raashis;
   private long degrees;
   private long minutes;

   public void init() {
   }

   /**
      Factory method for converting the number of arc minutes passed into
      a Mathiouma.
      @param: arcMins
      @return: a Mathiouma representing the arc minutes passed
   */
   public Mathiouma fromMins(int arcMins) {

      Mathiouma mm = new Mathiouma();

      int raa = arcMins / 1800;
      int deg = (arcMins % 1800) / 60;
      int min = (arcMins % 1800) % 60;
      mm.setMat(raa,deg,min);
      return mm;

   }

   /**
      Set the Mathiouma to the values passed as parameters.
      @param: raashis
      @param: degrees
      @param: minutes
   */
   public void setMat(long raashis, long degrees, long minutes) {

      this.raashis = raashis;
      this.degrees = degrees;
      this.minutes = minutes;

   }

   /**
      Return the number of raashis carried by this Mathiouma.
      @return: the number of raashis
   */
   public long getMatR() {
      return(raashis);
   }

   /**
      Return the number of degrees carried by this Mathiouma.
      @return: the number of degrees
   */
   public long getMatA() {
      return(degrees);
   }

   /**
      Return the number of minutes carried by this Mathiouma.
      @return: the number of minutes
   */
   public long getMatL() {
      return(minutes);
   }

   /**
      set the number of Rashis of this Mathiouma to the value passed.
      @param: number of raashis
   */
   public void setMatR(long raashis) {
      this.raashis = raashis;
   }

   /**
      set the number of degrees of this Mathiouma to the value passed.
      @param: number of degrees
   */
   public void setMatA(long degrees) {
      this.degrees = degrees;
   }

   /**
      set the number of minutes of this Mathiouma to the value passed.
      @param: number of minutes
   */
   public void setMatL(long minutes) {
      this.minutes = minutes;
   }

   /**
      Add two Mathioumas together.
      @param: first Mathiouma
      @param: second Mathiouma
      @return: result Mathiouma
   */
   public static Mathiouma addMat(Mathiouma m1, Mathiouma m2) {

      Mathiouma m = new Mathiouma();
      long raa = m1.getMatR() + m2.getMatR();
      long deg = m1.getMatA() + m2.getMatA();
      long min = m1.getMatL() + m2.getMatL();
      if (min >= 60) { // 60 minutes in 1 degree
         min -= 60;
         deg += 1;
      }
      if (deg >= 30) { // 30 degrees in one Raashi
         deg -= 30;
         raa++;
      }
      if (raa >= 12) { // 12 Raashis in a circle
         raa -= 12;
      }
      m.setMat(raa, deg, min);
      return m;

   }

   /**
      Subtract two Mathioumas.
      @param: first Mathiouma
      @param: second Mathiouma
      @return: result Mathiouma
   */
   public static Mathiouma subMat(Mathiouma m1, Mathiouma m2) {

      Mathiouma m = new Mathiouma();
      long raa = m1.getMatR() - m2.getMatR();
      long deg = m1.getMatA() - m2.getMatA();
      long min = m1.getMatL() - m2.getMatL();
      if (min < 0) {
         min += 60; // 60 minutes in 1 degree
         deg -= 1;
      }
      if (deg < 0) {
         deg += 30; // 30 degrees in one Raashi
         raa -= 1;
      }
      if (raa < 0) {
         raa += 12; // 12 Raashis in a circle
      }
      m.setMat(raa, deg, min);
      return m;

   }

   /**
      Normalize a Mathiouma.
      @param: Mathiouma to be normalized
      @return: normalized Mathiouma
   */
   public static Mathiouma normMat(Mathiouma m1) {

      long raa = m1.getMatR();
      long deg = m1.getMatA();
      long min = m1.getMatL();
      // bring raashis towards [0,11]; degrees: [0,29]; minutes:[0,59]
      
      // op. 1
      if (min < 0) {
         min += 60; // 60 minutes in 1 degree
         deg -= 1;
      }
      if (deg < 0) {
         deg += 30; // 30 degrees in one Raashi
         raa -= 1;
      }
      if (raa < 0) {
         raa += 12; // 12 Raashis in a circle
      }
      // op.2
      if (min >= 60) { // 60 minutes in 1 degree
         min -= 60;
         deg += 1;
      }
      if (deg >= 30) { // 30 degrees in one Raashi
         deg -= 30;
         raa++;
      }
      if (raa >= 12) { // 12 Raashis in a circle
         raa -= 12;
      }
      // set
      Mathiouma mm = new Mathiouma();
      mm.setMat(raa,deg,min);
      return(mm);

   }

}
