/*
 * Holds a group of integer, boolean and string values behind paired setters and getters, with no
 * checks and no computation. One piece of code fills an instance and others read the values back
 * unchanged, so nothing here ties one field to another.
 */
package mimetec;

public class Year {
    /**
     * Each setter stores its argument as given, so any range rules for these values rest with the
     * code that fills them.
     */
    private int h,k,u,a,m,b,day,c,cNext,langsak;
    private boolean bissext,one;
    private int cal;
    private String cv;
    private int nyNo;
    
    public void setAhargana(int ahargana) {h = ahargana;}
    public void setKrom(int krom) {k = krom;}
    public void setUcca(int ucca) {u = ucca;}
    public void setAvoman(int avoman) {a = avoman;}
    public void setMasaken(int masaken) {m = masaken;}
    public void setBodethey(int bodethey) {b = bodethey;}
    public void setDay(int day) {this.day=day;}
    public void setCaitra(int caitra) {c=caitra;}
    public void setNextCaitra(int nextCaitra) {cNext=nextCaitra;}
    public void setLangsak(int langsak) {this.langsak=langsak;}
    public void setBissext(boolean bissext) {this.bissext=bissext;}
    public void setOne(boolean one) {this.one = one;}
    public void setCalendar(int cal) {this.cal=cal;}
    public void setNYMonth(String nyMonth) {cv=nyMonth;}
    public void setNYMonthNo(int nyMonthNo) {nyNo=nyMonthNo;}
    
    public int getAhargana() { return(h);}
    public int getKrom() { return(k);}
    public int getUcca() { return(u);}
    public int getAvoman() { return(a);}
    /**
     * Widens the stored int to long, so the result always stays within int range.
     */
    public long getMasaken() { return(m);}
    public int getBodethey() { return(b);}
    public int getDay() { return(day);}
    public int getCaitra() { return(c);}
    public int getNextCaitra() { return(cNext);}
    public int getLangsak() { return(langsak);}
    public boolean getBissext() { return(bissext);}
    public boolean getOne() { return(one);}
    public int getCalendar() { return(cal);}
    public String getNYMonth() { return(cv);}
    public int getNYMonthNo() { return(nyNo);}
}
