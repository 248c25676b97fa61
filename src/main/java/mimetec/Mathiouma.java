/*
 * Stores a value as three integer fields r, a and l, where 60 of l make one a and 30 of a make one
 * r, so one r spans 1800 of the units fromMins takes. fromMins splits such a count into the
 * fields. The static addMat, subMat and normMat combine or re-range values with one carry or
 * borrow per field, and r wraps modulo 12. Each returns a new object and only reads its arguments.
 */
package mimetec;

public class Mathiouma {
    private int r,a,l;
    public void init() {}
    /**
     * Uses none of this object's own fields. For 4000 it gives r=2, a=6, l=40 (3600+360+40), and r
     * is not reduced modulo 12.
     */
    public Mathiouma fromMins(int arcMins) {
        Mathiouma mm = new Mathiouma();
        int r =  arcMins/1800;
        int a = (arcMins % 1800)/60;
        int l = (arcMins % 1800)%60;
        mm.setMat(r,a,l);
        return(mm);
    }
    public void setMat(int rr, int aa, int ll) {r=rr;a=aa;l=ll;}
    public int getMatR() {return(r);}
    public int getMatA() {return(a);}
    public int getMatL() {return(l);}
    public void setMatR(int rr) {r=rr;}
    public void setMatA(int aa) {a=aa;}
    public void setMatL(int ll) {l=ll;}
    /**
     * With inputs already in range, one carry per field is enough. For (1,29,50)+(0,0,20), l=70
     * becomes 10 and carries, then a=30 becomes 0 and carries, giving (2,0,10).
     */
    public static Mathiouma addMat(Mathiouma a, Mathiouma b) {
        Mathiouma c = new Mathiouma();
        int rr = a.getMatR() + b.getMatR();
        int aa = a.getMatA() + b.getMatA();
        int ll = a.getMatL() + b.getMatL();
        // normalize
        if (ll >= 60) {ll = ll-60;aa++;}
        if (aa >= 30) {aa = aa-30;rr++;}
        if (rr >= 12) {rr = rr-12;}
        c.setMat(rr,aa,ll);
        return(c);
    }
    /**
     * Borrows once per field, so subtracting a larger value wraps r round, e.g. (0,0,10)-(0,0,20)
     * gives (11,29,50).
     */
    public static Mathiouma subMat(Mathiouma a, Mathiouma b) {
        Mathiouma c = new Mathiouma();
        int rr = a.getMatR() - b.getMatR();
        int aa = a.getMatA() - b.getMatA();
        int ll = a.getMatL() - b.getMatL();
        // normalize
        if (ll < 0) {ll = ll+60;aa--;}
        if (aa < 0) {aa = aa+30;rr--;}
        if (rr < 0) {rr = rr+12;}
        c.setMat(rr,aa,ll);
        return(c);
    }
    /**
     * Each field moves by at most one span, so only fields no more than one span outside their
     * range come back into it.
     */
    public static Mathiouma normMat(Mathiouma a) {
        int rr = a.getMatR();
        int aa = a.getMatA();
        int ll = a.getMatL();
        // normalize
        if (ll < 0) {ll = ll+60;aa--;}
        if (aa < 0) {aa = aa+30;rr--;}
        if (rr < 0) {rr = rr+12;}
        if (ll >= 60) {ll = ll-60;aa++;}
        if (aa >= 30) {aa = aa-30;rr++;}
        if (rr >= 12) {rr = rr-12;}
        Mathiouma c = new Mathiouma();
        c.setMat(rr,aa,ll);
        return(c);
    }
}
