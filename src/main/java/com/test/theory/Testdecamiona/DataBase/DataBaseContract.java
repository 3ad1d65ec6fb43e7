/*
 * Holds the table and column name strings that DataHelper passes to its queries, grouped in one
 * nested class per table of the copied SQLite database.
 */
package com.test.theory.Testdecamiona.DataBase;

import android.provider.BaseColumns;

public final class DataBaseContract {

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private DataBaseContract(){}

    /**
     * Through BaseColumns each group also inherits _ID and _COUNT, but the queries use the
     * separate ID column defined here.
     */
    public static class QUESTION implements BaseColumns {
        // columns of the question table: proposition, answers, explanation
        public static final String TABLENAME  = "QUESTION";
        public static final String IMAG  = "IMAG";
        /**
         * The question text column is itself named QUESTION, the same string as this table's name.
         */
        public static final String PROPOTION  = "QUESTION";
        public static final String ID  = "ID";
        public static final  String LABELL1  = "ANSWER1";
        public static final  String LABELL2  = "ANSWER2";
        public static final  String LABELL3  = "ANSWER3";
        public static final  String LABELL4  = "ANSWER4";
        public static  final  String RIGHTANSWER = "RIGHTANSWER";
        public static  final  String Expliqation = "EXP";
        public static  final  String CAT = "CAT";
    }


    /**
     * Every column string matches the one in QUESTION, so either group's constants can build a
     * projection for either table.
     */
    public static class TEST implements BaseColumns {
        // columns of the test table: proposition, answers, explanation
        public static final String TABLENAME  = "TEST";
        public static final String IMAG  = "IMAG";
        public static final String PROPOTION  = "QUESTION";
        public static final String ID  = "ID";
        public static final  String LABELL1  = "ANSWER1";
        public static final  String LABELL2  = "ANSWER2";
        public static final  String LABELL3  = "ANSWER3";
        public static final  String LABELL4  = "ANSWER4";
        public static  final  String RIGHTANSWER = "RIGHTANSWER";
        public static  final  String Expliqation = "EXP";
        public static  final  String CAT = "CAT";
        /**
         * Only TEST has CATSUB, so only queries against the TEST table may project or filter on
         * it.
         */
        public static  final  String CATSUB = "CATSUB";




    }

    public static class Categorie implements BaseColumns {
        public static final String TABLENAME  = "Categorie";
        public static final String Name  = "Name";
        public static final String Image  = "Image";
        public static final String ID  = "ID";
    }

    /**
     * DataHelper.getAllFlags filters this table by CATEGORIE and parses ID and CATEGORIE as
     * integers.
     */
    public static class FLAGS implements BaseColumns {
        public static final String TABLENAME  = "FLAGS";
        public static final String NAME  = "NAME";
        public static final String ID  = "ID";
        public static final String DESC  = "DESC";
        public static final String CATEGORIE = "CATEGORIE";
    }

    /**
     * DataHelper.Number_test_them looks rows up by ID and reads NUMBER as an int.
     */
    public static class TESTCat implements BaseColumns {
        public static final String TABLENAME  = "TESTCat";
        public static final String Name  = "Name";
        public static final String NUMBER  = "NUMBER";
        public static final String ID  = "ID";

    }


}
