package com.test.theory.Testdecamiona.utility;

// A road sign: the name of its drawable, its description and its category
public class FlagsSinge {
    private int ID;
    private String Name;
    private String Desc;
    private int Categorie;

    public FlagsSinge(int ID, String Name, String Desc, int Categorie) {
        this.ID = ID;
        this.Name = Name;
        this.Desc = Desc;
        this.Categorie = Categorie;
    }

    public String getName() {
        return Name;
    }

    public String getDesc() {
        return Desc;
    }
}
