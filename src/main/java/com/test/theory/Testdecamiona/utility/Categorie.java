package com.test.theory.Testdecamiona.utility;

// A road-sign category: its name and the name of its drawable
public class Categorie {
    private int ID;
    private String Name;
    private String Image;

    public Categorie(int ID, String Name, String Image) {
        this.ID = ID;
        this.Name = Name;
        this.Image = Image;
    }

    public String getName() {
        return Name;
    }

    public String getImage() {
        return Image;
    }
}
