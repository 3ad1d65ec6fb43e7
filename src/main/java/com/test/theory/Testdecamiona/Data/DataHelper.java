/*
 * Serves a prebuilt SQLite database shipped in the app assets and reads quiz data from it.
 * Construction checks for the database file. When the file is missing, it first lets
 * SQLiteOpenHelper create the databases location, then overwrites the file byte for byte from the
 * asset of the same name. Every query method follows the same cycle: it stores
 * getReadableDatabase() in the shared static db, runs one query, maps each cursor row into a model
 * object, then closes the cursor and db. DB_PATH is a full file path on API 17 and above but only
 * a directory below it, so file access appends DB_NAME only on older releases.
 */
package com.test.theory.Testdecamiona.Data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.test.theory.Testdecamiona.DataBase.DataBaseContract;
import com.test.theory.Testdecamiona.utility.Categorie;
import com.test.theory.Testdecamiona.utility.FlagsSinge;
import com.test.theory.Testdecamiona.utility.TESTCat;
import com.test.theory.Testdecamiona.utility.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataHelper extends SQLiteOpenHelper {
    private  static String TAG = "DataBaseHelper";
    /**
     * Static, so it is shared by all instances and rewritten by every constructor; on API 17 and
     * above it holds the whole file path, on older releases the databases directory ending in a
     * slash.
     */
    private static  String DB_PATH;
    /**
     * Used both as the database file name and as the asset name opened by copyDataBase, so the
     * asset and the database file carry the same name.
     */
    private static final String DB_NAME = "sadriver.sql";
    private static final String DB_PATH_SUFFIX = "/databases/";

    /**
     * Passed to SQLiteOpenHelper; raising it makes the helper call onUpgrade on the next open,
     * which copies the asset again.
     */
    public  final static  int DB_VERSION=1;

    private final Context ctx;

    /**
     * Public and static, so one handle is shared by all instances and any caller; each query
     * method replaces it with getReadableDatabase() and closes it before returning, so it is left
     * closed between calls.
     */
    public static SQLiteDatabase db;

    String myPath;


    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the
     * application assets and resources.
     *
     * @param context
     */
    public DataHelper(Context context) {


        // The helper is bound to the same name as the asset, so getReadableDatabase() here and in
        // the query methods opens the copied file.
        super(context, DB_NAME, null, DB_VERSION);
        this.ctx = context;

        // getDatabasePath returns the full path ending in sadriver.sql, whereas the older branch
        // builds only the directory and leaves the file name to be appended later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            DB_PATH = context.getDatabasePath (DB_NAME).getAbsolutePath();
            System.out.println("======+"+DB_PATH );
        }else {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }
        // Opening and closing through the helper first makes SQLite create the databases directory
        // and an empty file, so the FileOutputStream in copyDataBase has a place to write; the
        // copy then replaces that file with the asset contents.
        if (!checkDataBase()) {
            this.getReadableDatabase();
            this.close();
            // Copy the database from assets
            try {

                this.copyDataBase();
                Log.e(TAG, "createDatabase database created");
            } catch (IOException e) {
                // The IOException is turned into an Error, which handlers catching Exception do
                // not intercept, so a failed copy aborts construction of the helper.
                throw new Error("ErrorCopyingDataBase");
            }


        }
    }

    /**
     * Check that the database file exists.
     *
     * @return true if the database file exists, false otherwise.
     */
    private boolean checkDataBase() {
        File dbFile  ;
        // Picks the same file as copyDataBase and openDataBase: DB_PATH itself on API 17 and
        // above, DB_PATH plus DB_NAME below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
          dbFile = new File(DB_PATH);
        }else{
          dbFile = new File(DB_PATH + DB_NAME);}
        Log.v("dbFile", dbFile + "   "+ dbFile.exists());
        return dbFile.exists();
    }

    /**
     * Copy the database from the assets.
     *
     * @throws IOException
     */
    private void copyDataBase() throws IOException {
        InputStream externalDbStream = ctx.getAssets().open(DB_NAME);
        String outFileName = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
           outFileName = DB_PATH ;
        }else {
            outFileName = DB_PATH + DB_NAME;
        }
        OutputStream localDbStream = null;
        try {
            localDbStream = new FileOutputStream(outFileName);

            int bytesRead;
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks; read returns -1 at the end of the asset, which ends the
            // loop, and each chunk is written with its real length so leftover buffer bytes never
            // reach the file.
            while ((bytesRead = externalDbStream.read(buffer)) > 0) {
                localDbStream.write(buffer, 0, bytesRead);
            }
            localDbStream.flush();
        } finally {
            if (localDbStream != null) localDbStream.close();
            externalDbStream.close();
        }

    }

    /**
     * Open the database.
     *
     * @return true if the database has been successfully opened
     * @throws SQLException if the database cannot be opened
     */
    public boolean openDataBase() throws SQLException{
        String outFileName="";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            outFileName = DB_PATH ;
        }else {
            outFileName = DB_PATH + DB_NAME;
        }
        // Opens the file directly and read-only, outside the helper's own handle, and stores it in
        // the shared static db, where the next query method will replace it.
        db = SQLiteDatabase.openDatabase(outFileName, null, SQLiteDatabase.OPEN_READONLY);
        db.disableWriteAheadLogging();
        // openDatabase throws on failure rather than returning null, so this is true whenever the
        // method returns.
        return db != null;
    }

    @Override
    public synchronized void close() {
        // Closes the shared handle, whichever method opened it, before the helper closes its own
        // database.
        if (db != null) db.close();
        super.close();
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Overriding the default, which throws on a downgrade, lets the open go ahead without
        // touching the file content.
        db.setVersion(oldVersion);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a real version increase copies the asset over the file again; this runs while the
        // helper holds that database open.
        if (newVersion>oldVersion)
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("ErrorCopyingDataBase");
            }
    }



   /**
    * Left empty because the tables and rows come from the copied asset, not from SQL run here.
    */
   @Override
   public void onCreate(SQLiteDatabase sqLiteDatabase) {
   }


   /**
    * Returns every FLAGS row whose CATEGORIE equals cat, e.g. cat 3 is bound as the string "3"; ID
    * and CATEGORIE are read as text and parsed, so a null or non-numeric value throws
    * NumberFormatException, and no match gives an empty list.
    */
   public ArrayList<FlagsSinge> getAllFlags(int cat) {
       db = getReadableDatabase();
       ArrayList<FlagsSinge> FlagsSingeList = new ArrayList<FlagsSinge>();

       String COl[] = new String[]{ // columns to read
               DataBaseContract.FLAGS.ID,
               DataBaseContract.FLAGS.NAME,
               DataBaseContract.FLAGS.DESC,
               DataBaseContract.FLAGS.CATEGORIE
       };
       String selection = DataBaseContract.FLAGS.CATEGORIE + " = ?";
       String[] selectionArgs = new String[]{cat+""};

       Cursor c =db.query(DataBaseContract.FLAGS.TABLENAME,COl,selection,selectionArgs,null,null,null);

       while (c.moveToNext()){
           FlagsSinge flgssinge= new FlagsSinge
                   (
                           Integer.parseInt( c.getString(0)),
                           c.getString(1),
                           c.getString(2),
                           Integer.parseInt(c.getString(3))

                   );
           FlagsSingeList.add(flgssinge);
       }
       // Closing db here, as every query method does, leaves the shared static handle closed after
       // the call until the next getReadableDatabase().
       c.close();db.close();
       return FlagsSingeList;
   }

    /**
     * Looks up the TESTCat row whose ID equals SEC; the loop keeps only the last matching row, and
     * null comes back when none matches, so callers have to check for null.
     */
    public TESTCat Number_test_them(int SEC){
        db = getReadableDatabase();

        String COl[] = new String[]{ // columns to read
                DataBaseContract.TESTCat.ID,
                DataBaseContract.TESTCat.Name,
                DataBaseContract.TESTCat.NUMBER,

        };


        String selection = DataBaseContract.TESTCat.ID + " = ?";
        String[] selectionArgs = new String[]{SEC+""};
        Cursor c =db.query
                (
                        DataBaseContract.TESTCat.TABLENAME,COl,selection,selectionArgs,null,null,null);

        TESTCat testCat = null;
        while (c.moveToNext()){

            testCat= new TESTCat(Integer.parseInt( c.getString(0)),c.getString(1),c.getInt(2));

        }

        c.close();
   db.close();
        return testCat;
    }

    // Reads all categories from the database
    public ArrayList<Categorie> getAllCategorie(){

        ArrayList<Categorie> CategorieList = new ArrayList<Categorie>();
        db = getReadableDatabase();

        String COl[] = new String[]{ // columns to read
                DataBaseContract.Categorie.ID,
                DataBaseContract.Categorie.Name,
                DataBaseContract.Categorie.Image};

        // No selection and no orderBy, so every category row comes back in whatever order SQLite
        // returns; Image is passed on as a string.
        Cursor c = db.query(
                DataBaseContract.Categorie.TABLENAME,COl,null,null,null,null,null
        );

        while (c.moveToNext()){

             Categorie categorie= new Categorie
                     (
                             Integer.parseInt( c.getString(0)),
                             c.getString(1),
                             c.getString(2)
                     );
            CategorieList.add(categorie);
             }

        c.close();
    db.close();
        return CategorieList;
    }



// Reads the questions of one category from the TEST table
  public ArrayList <Test> getAllQuestionM(int cat){
      db = getReadableDatabase();
      ArrayList<Test> QuestionList = new ArrayList<Test>();

      String COl[] = new String[]{ // columns to read
              DataBaseContract.QUESTION.ID,
              DataBaseContract.QUESTION.IMAG,
              DataBaseContract.QUESTION.PROPOTION,
              DataBaseContract.QUESTION.LABELL1,
              DataBaseContract.QUESTION.LABELL2,
              DataBaseContract.QUESTION.LABELL3,
              DataBaseContract.QUESTION.LABELL4,
              DataBaseContract.QUESTION.RIGHTANSWER,
              DataBaseContract.QUESTION.Expliqation,
              DataBaseContract.QUESTION.CAT};
      String selection = DataBaseContract.QUESTION.CAT + "= ? ";
      String[] selectionArgs = new String[]{cat+""}; // query parameters

       // The column constants come from QUESTION but the table read is TEST; both contract classes
       // map them to the same column names, so the projection matches TEST's columns, and CAT at
       // index 9 is parsed to an int.
       Cursor c =db.query(DataBaseContract.TEST.TABLENAME,COl,selection,selectionArgs,null,null,null);

      while (c.moveToNext()){

          Test test=  new Test(
                  Integer.parseInt( c.getString(0)),
                  c.getString(1),
                  c.getString(2),
                  c.getString(3),
                  c.getString(4),
                  c.getString(5),
                  c.getString(6),
                  c.getString(7),
                  c.getString(8),
                  Integer.parseInt(c.getString(9))
          );
          QuestionList.add(test);

      }

      c.close();db.close();
      return QuestionList;
  }

    public ArrayList<Test> getAllQuestionAleatoire(int cat){
        ArrayList<Test> QuestionList = new ArrayList<Test>();
        return QuestionList;
    }



    /**
     * Returns all rows of the QUESTION table whose CAT equals cat, each mapped from ten columns
     * into a Test; no match gives an empty list.
     */
    public ArrayList<Test> getAllQuestionC(int cat){

        db = getReadableDatabase();
        ArrayList<Test> QuestionList = new ArrayList<Test>();

        String col[] = new String[] { // columns to read
                DataBaseContract.TEST.ID,
                DataBaseContract.TEST.IMAG,
                DataBaseContract.TEST.PROPOTION,
                DataBaseContract.TEST.LABELL1,
                DataBaseContract.TEST.LABELL2,
                DataBaseContract.TEST.LABELL3,
                DataBaseContract.TEST.LABELL4,
                DataBaseContract.TEST.RIGHTANSWER,
                DataBaseContract.TEST.Expliqation,
                DataBaseContract.TEST.CAT
        };
        String selection = DataBaseContract.TEST.CAT + "= ? ";

        String[] selectionArgs = new String[]{cat+""}; // query parameters
        // TEST column constants are applied to the QUESTION table; they resolve to the same
        // strings as QUESTION's own constants.
        Cursor c= db.query(DataBaseContract.QUESTION.TABLENAME,col,selection,selectionArgs,null,null,null);


        while (c.moveToNext()){
            Test test= new Test(

                    Integer.parseInt(c.getString(0)),
                    c.getString(1),
                    c.getString(2),
                    c.getString(3),
                    c.getString(4),
                    c.getString(5),
                    c.getString(6),
                    c.getString(7),
                    c.getString(8),
                    Integer.parseInt(c.getString(9))
            );

            QuestionList.add(test);
        }
        c.close();db.close();

        return QuestionList;
    }
  // get one question

    public Test getAllQuestion(int ID,int theme){
        db = getReadableDatabase();
        String col[]  = new String[] { // columns to read
                DataBaseContract.QUESTION.ID,
                DataBaseContract.QUESTION.IMAG,
                DataBaseContract.QUESTION.PROPOTION,
                DataBaseContract.QUESTION.LABELL1,
                DataBaseContract.QUESTION.LABELL2,
                DataBaseContract.QUESTION.LABELL3,
                DataBaseContract.QUESTION.LABELL4,
                DataBaseContract.QUESTION.RIGHTANSWER,
                DataBaseContract.QUESTION.Expliqation,
                DataBaseContract.QUESTION.CAT

        };

        String whereOne= DataBaseContract.QUESTION.ID + "= ?" ;
        String[] selectionArgs = new String[]{ID+""}; // query parameters
        String tableName;
        // Any non-zero theme reads from TEST and zero reads from QUESTION; the same ten column
        // names exist in both tables.
        if(theme != 0){tableName = DataBaseContract.TEST.TABLENAME;}
        else { tableName = DataBaseContract.QUESTION.TABLENAME; }

            Cursor c= db.query(tableName,col,whereOne,selectionArgs,null,null,null);
        Test test = null;
        // Only the last matching row survives the loop, and no matching row leaves test null.
        while (c.moveToNext()){
            test= new Test(

                    Integer.parseInt(c.getString(0)),
                    c.getString(1),
                    c.getString(2),
                    c.getString(3),
                    c.getString(4),
                    c.getString(5),
                    c.getString(6),
                    c.getString(7),
                    c.getString(8),
                    Integer.parseInt(c.getString(9))
            );

       }

            c.close();
            db.close();


        return test;
    }

    /**
     * Returns the block of 100 question IDs for theme ThemNb from the QUESTION table: cat =
     * ThemNb*100 and BETWEEN is inclusive, so ThemNb 2 gives IDs 100 to 199 and ThemNb 1 gives 0
     * to 99.
     */
    public ArrayList<Test> MarthonTest(int ThemNb){
        db = getReadableDatabase();
        ArrayList<Test> QuestionList = new ArrayList<Test>();

        int cat=ThemNb*100;

        String col[] = new String[] { // columns to read
                DataBaseContract.TEST.ID,
                DataBaseContract.TEST.IMAG,
                DataBaseContract.TEST.PROPOTION,
                DataBaseContract.TEST.LABELL1,
                DataBaseContract.TEST.LABELL2,
                DataBaseContract.TEST.LABELL3,
                DataBaseContract.TEST.LABELL4,
                DataBaseContract.TEST.RIGHTANSWER,
                DataBaseContract.TEST.Expliqation,
                DataBaseContract.TEST.CAT
        };
        String selection = DataBaseContract.TEST.ID + " BETWEEN  ?  AND  ? ";

        String[] selectionArgs = new String[]{(cat-100)+"",(cat-1)+""}; // query parameters
        Cursor c= db.query(DataBaseContract.QUESTION.TABLENAME,col,selection,selectionArgs,null,null,null);


        while (c.moveToNext()){
            Test test= new Test(

                    Integer.parseInt(c.getString(0)),
                    c.getString(1),
                    c.getString(2),
                    c.getString(3),
                    c.getString(4),
                    c.getString(5),
                    c.getString(6),
                    c.getString(7),
                    c.getString(8),
                    Integer.parseInt(c.getString(9))
            );

            QuestionList.add(test);
        }
        c.close();db.close();
        return QuestionList;
    }

    /**
     * Filters TEST by both CAT and CATSUB, e.g. CAT 2 and SCAT 5 bind "2" and "5"; unlike the
     * other question reads it also projects CATSUB as index 10 and uses the eleven-argument Test
     * constructor.
     */
    public ArrayList<Test> getAllQuestionpTheme(int CAT,int SCAT){

        db = getReadableDatabase();
        ArrayList<Test> QuestionList = new ArrayList<Test>();

        String col[] = new String[] { // columns to read
                DataBaseContract.TEST.ID,
                DataBaseContract.TEST.IMAG,
                DataBaseContract.TEST.PROPOTION,
                DataBaseContract.TEST.LABELL1,
                DataBaseContract.TEST.LABELL2,
                DataBaseContract.TEST.LABELL3,
                DataBaseContract.TEST.LABELL4,
                DataBaseContract.TEST.RIGHTANSWER,
                DataBaseContract.TEST.Expliqation,
                DataBaseContract.TEST.CAT ,
                DataBaseContract.TEST.CATSUB
        };



        String selection = DataBaseContract.TEST.CAT + "= ? AND "+DataBaseContract.TEST.CATSUB +
                "= ?";

        String[] selectionArgs = new String[]{CAT+"",SCAT+""}; // query parameters

        Cursor c= db.query(DataBaseContract.TEST.TABLENAME,col,selection,selectionArgs,null,null,null);


        while (c.moveToNext()){
            Test test= new Test(

                    Integer.parseInt(c.getString(0)),
                    c.getString(1),
                    c.getString(2),
                    c.getString(3),
                    c.getString(4),
                    c.getString(5),
                    c.getString(6),
                    c.getString(7),
                    c.getString(8),
                    Integer.parseInt(c.getString(9)),
                    Integer.parseInt(c.getString(10))
            );

            QuestionList.add(test);
        }
        c.close();
        db.close();

        return QuestionList;
    }

}
