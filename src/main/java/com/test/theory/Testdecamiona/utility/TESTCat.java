package com.test.theory.Testdecamiona.utility;

// A theme of tests: its name and how many tests it has
public class TESTCat {
    private int ID;
    private String Name;
    private int Number;

    /**
     * The fields are set once here, and this class never changes them.
     */
    public TESTCat(int ID, String Name, int Number) {
        this.ID = ID;
        this.Name = Name;
        this.Number = Number;
    }
}
