/*
 * Holds a group of calendar values in plain long, boolean and int fields that other code fills
 * through the setters and reads back through the getters. Nothing here computes or checks a value:
 * each one-argument setter stores its argument unchanged and each value-returning method hands
 * back a field unchanged, so any range or consistency rules between fields are kept by the
 * callers.
 */
package seac;

/**
   Class holding the Saur Langsak values as used in the Seac project.
*/

public class Saurlang {


   /**
    * Every field starts at zero or false, so a getter called before its setter returns that
    * default rather than a computed value.
    */
   private long harak;
   private long krom;
   private long oich;
   private long avom;
   private long meak;
   private long bodethey;
   private long day;
   private long caitra;
   private long nextCaitra;
   private long langsak;
   private boolean bissext;
   private boolean one;
   private int cal;


   public void setHarak(long harak) {
      this.harak = harak;
   }

   public void setKrom(long krom) {
      this.krom = krom;
   }

   public void setOich(long oich) {
      this.oich = oich;
   }

   public void setAvom(long avom) {
      this.avom = avom;
   }

   public void setMeak(long meak) {
      this.meak = meak;
   }

   public void setBodethey(long bodethey) {
      this.bodethey = bodethey;
   }

   public void setDay(long day) {
      this.day = day;
   }

   public void setCaitra(long caitra) {
      this.caitra = caitra;
   }

   public void setNextCaitra(long nextCaitra) {
      this.nextCaitra = nextCaitra;
   }

   public void setLangsak(long langsak) {
      this.langsak = langsak;
   }

   public void setBissext(boolean bissext) {
      this.bissext = bissext;
   }

   public void setOne(boolean one) {
      this.one = one;
   }

   public void setCal(int cal) {
      this.cal = cal;
   }

   public long getHarak() {
      return(harak);
   }

   public long getKrom() {
      return(krom);
   }

   /**
    * Takes no argument and returns oich just as getOich does, leaving the field unchanged.
    */
   public long setOich() {
      return(oich);
   }

   public long getAvom() {
      return(avom);
   }

   public long getMeak() {
      return(meak);
   }

   public long getOich() {
      return(oich);
   }

   public long getBodethey() {
      return(bodethey);
   }

   public long getDay() {
      return(day);
   }

   public long getCaitra() {
      return(caitra);
   }

   public long getNextCaitra() {
      return(nextCaitra);
   }

   public long getLangsak() {
      return(langsak);
   }

   public boolean getBissext() {
      return(bissext);
   }

   public boolean getOne() {
      return(one);
   }

   public int getCal() {
      return(cal);
   }


}
