package com.test.theory.Testdecamiona.utility;

// A card of the test lists: the test's number and its last score
public class CardTestInfo {
    private int Tnum;
    private int Tratingbar;
    private boolean Locked;

    public CardTestInfo(int Tnum, int Tratingbar) {
        this.Tnum = Tnum;
        this.Tratingbar = Tratingbar;
    }

    public CardTestInfo(int Tnum, int Tratingbar, boolean Locked) {
        this(Tnum, Tratingbar);
        this.Locked = Locked;
    }

    public int getTnum() {
        return Tnum;
    }

    public int getTratingbar() {
        return Tratingbar;
    }
}
