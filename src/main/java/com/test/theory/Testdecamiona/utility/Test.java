/*
 * Holds one question: an image name, the proposition, up to four answer texts, the right answer,
 * its explanation and a category. A constructor fills all of it once, and it is then read through
 * getters; no setter changes it afterwards.
 */
package com.test.theory.Testdecamiona.utility;

// One question: its image, proposition, two to four answers, the right answer and its explanation
public class Test {
    private int ID;
    private String IDimg;
    private String P1;
    private String Q1, Q2, Q3, Q4;
    private String Answer;
    private String Explication;
    private int Cat;
    /**
     * Stays 0 with the ten-argument constructor, since only the eleven-argument one sets it; no
     * getter reads it.
     */
    private int CatSub;

    public Test(int ID, String IDimg, String P1, String Q1, String Q2, String Q3, String Q4, String Answer, String Explication, int Cat) {
        this.ID = ID;
        this.IDimg = IDimg;
        this.P1 = P1;
        this.Q1 = Q1;
        this.Q2 = Q2;
        this.Q3 = Q3;
        this.Q4 = Q4;
        this.Answer = Answer;
        this.Explication = Explication;
        this.Cat = Cat;
    }

    public Test(int ID, String IDimg, String P1, String Q1, String Q2, String Q3, String Q4, String Answer, String Explication, int Cat, int CatSub) {
        this(ID, IDimg, P1, Q1, Q2, Q3, Q4, Answer, Explication, Cat);
        this.CatSub = CatSub;
    }

    public int getID() {
        return ID;
    }

    public String getIDimg() {
        return IDimg;
    }

    public String getP1() {
        return P1;
    }

    public String getQ1() {
        return Q1;
    }

    public String getQ2() {
        return Q2;
    }

    public String getQ3() {
        return Q3;
    }

    public String getQ4() {
        return Q4;
    }

    public String getAnswer() {
        return Answer;
    }

    public String getExplication() {
        return Explication;
    }
}
