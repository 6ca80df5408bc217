/*
 * Ships a prebuilt SQLite database inside the app assets and manages it on the device. On first
 * run, createDataBase copies the asset into the databases folder. When the stored version is below
 * DB_VERSION, it saves the statistics row, copies the asset again and writes the statistics back.
 * openDataBase must be called next, because every query method uses the single myDataBase handle
 * it sets. The query methods draw random words with hints per theme while skipping the last three
 * picks kept in shared preferences, and they read or change the statistics and rating rows.
 */
package com.renmevo.forca.tematica.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.renmevo.forca.tematica.Tema;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

	public class DataBaseHelper extends SQLiteOpenHelper { 
 
	      //The Android's default system path of your application database; the constructor takes it from the Context.
	      private static String DB_PATH = "/data/data/com.renmevo.forca.tematica/databases/";  
	     
	      /**
	       * Names both the asset file and the copy on disk; the parent constructor also receives
	       * it.
	       */
	      private static String DB_NAME = "temas_2.db";  
	      
	      /**
	       * A file with this name is deleted by createDataBase whenever it is found.
	       */
	      private static String DB_NAME_OLD = "temas.db";  
	   
	      private SQLiteDatabase myDataBase;  
	     
	      private final Context myContext;  
	      
	      /**
	       * A copy on disk whose stored version is lower than this is replaced on the next
	       * createDataBase.
	       */
	      private static int DB_VERSION = 15; 
	     
	      private SharedPreferences prefs;
	      
	      /**
	       * Holds statistics saved across an upgrade copy: either acertos and erros, or those two
	       * plus seq_atual and seq_max.
	       */
	      private String[] estatisticas;
	      
	      /**
	       * Constructor
	       * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	       * @param context
	       */    
	      public DataBaseHelper(Context context) {    
	    	  super(context, DB_NAME, null, DB_VERSION);
	      	  this.myContext = context;
	      	  // Replaces the static default with the folder the context reports; the trailing
	      	  // slash matters because every path is built by plain concatenation.
	      	  DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	      	  this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
	      }   
	     
	    /**
	     * Copies the database from the assets if it doesn't exist yet, or replaces it on upgrade keeping the statistics.
	     * */    	
	    public void createDataBase() throws IOException{    	
	    		// The check runs before anything is written, so a copy made below on first run is
	    		// not mistaken for an existing file.
	    		boolean dbExist = checkDataBase(); 

	    		File folder = new File(DB_PATH);
	    		boolean folderExists = folder.exists();
	    		if (!folderExists) {
	    			// Creates the folder so that FileOutputStream in copyDataBase has a place to
	    			// create the file.
	    			folder.mkdir();
	    		}
	    		    		
	    		File BDAntigo = new File(DB_PATH+DB_NAME_OLD);
	    		boolean existe = BDAntigo.exists();
	    		if (existe) {
	    			BDAntigo.delete();
	    		}
	    		    	
	    		// An existing file is copied again only when its version is behind; otherwise it
	    		// is left untouched.
	    		if(dbExist){ 
	    			if (checkDataBaseNeedsUpgrade()) {
	    				// The old values must be read before copyDataBase overwrites the file.
	    				estatisticas = recuperaEstatisticasParaUpgrade();
	    				try {
	    					copyDataBase();
	    				} catch (IOException e) {    
	    					throw new Error("Error copying database");    
	    				} 
	    				
	    				// The array length shows which query ran: four values come from files at
	    				// version 8 or later, two from older ones; with two, nulls select the
	    				// shorter update.
	    				if (estatisticas.length == 4) {
	    					atualizaEstatistica(estatisticas[0], estatisticas[1], estatisticas[2], estatisticas[3]);
	    				} else {
	    					atualizaEstatistica(estatisticas[0], estatisticas[1], null, null);
	    				}
	    			} 
	    		}else{ 	    		 
	    			// First run: the asset is copied and then stamped with DB_VERSION, so
	    			// checkDataBaseNeedsUpgrade reports false on the next start.
	    			SQLiteDatabase setDB = null;
	    			try {    
	    				copyDataBase();    
	    			} catch (IOException e) {    
	    				throw new Error("Error copying database");    
	    			} 	    		 
	    			try {	    			 
	    				String myPath = DB_PATH + DB_NAME;	    			 
	    				setDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	    				setDB.setVersion(DB_VERSION);
	    			}catch(SQLiteException sqle){ 
	    			}

	    			if(setDB != null){ 
	    				setDB.close(); 	    			 
	    			} 
	    		} 	    	
	    } 		  
	    
	    /**
	     * Reads the file's stored user version. A file that fails to open counts as not needing an
	     * upgrade. Example: stored 14 with DB_VERSION 15 gives true; stored 15 gives false.
	     */
	    private boolean checkDataBaseNeedsUpgrade() {	  
		    SQLiteDatabase checkDB = null;  
		    int version = 0;
		     
			try{    	
	    		String myPath = DB_PATH + DB_NAME;    
	    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
	    		version = checkDB.getVersion();
	    	}catch(SQLiteException e){  
	    		//database does't exist yet.  
	    	}

	    	if(checkDB != null){  
	    		checkDB.close();  
	    	}    	

	    	return checkDB != null && version < DB_VERSION ? true : false;  
	    }
	    
	    /**
	     * Recupera estatisticas anteriores para não perder quando atualizar banco de dados
	     * @return
	     */
	    private String[] recuperaEstatisticasParaUpgrade() {
	    	String[] estatisticas;
	    	try {
	    		String myPath = DB_PATH + DB_NAME;    
	    		SQLiteDatabase checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
	    		
		        String MY_QUERY = "";	
	    		
	    		// Files below version 8 are read for two columns only, and the array size matches
	    		// the column count so the loop fills it exactly.
	    		if (checkDB.getVersion() < 8) {
	    			MY_QUERY = "select acertos,erros from estatisticas where _id=1";
		    		estatisticas = new String[2];
	    		} else {
		    		MY_QUERY = "select acertos,erros,seq_atual,seq_max from estatisticas where _id=1";
		    		estatisticas = new String[4];	
	    		}	    		
	    		
	    		Cursor cursor = checkDB.rawQuery(MY_QUERY, null);
	    		cursor.moveToFirst();
	    		
	    		for (int i=0; i<cursor.getColumnCount(); i++) {
	    			estatisticas[i] = cursor.getString(i);
	    		}
	    		
	    		cursor.close();
	    		
		    	if(checkDB != null){  
		    		checkDB.close();  
		    	}

	    	}catch(SQLiteException e){  
	    		// A failure to open or query yields null instead of an array.
	    		estatisticas = null;
	    	}  	  
	    	return estatisticas;
	    }
	    
	    /**
	     * Grava as estatisticas recuperadas no banco de dados recem-copiado
	     */
	    private void atualizaEstatistica(String acertos, String erros, String seq_atual, String seq_max) {	  
		    // Writes the saved values into every estatisticas row of the freshly copied file,
		    // splicing them into the SQL as text, then stamps DB_VERSION; any SQLite failure skips
		    // the stamp.
		    SQLiteDatabase checkDB = null;  
		     
			try{    	
	    		String myPath = DB_PATH + DB_NAME;    
	    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	    		String MY_QUERY = "";	
	    		if (seq_atual == null) {
		    		MY_QUERY = "update estatisticas set acertos="+acertos+", erros="+erros+";";	    			
	    		} else {
		    		MY_QUERY = "update estatisticas set acertos="+acertos+", erros="+erros+", seq_atual="+seq_atual+", seq_max="+seq_max+";";
	    		}
	    		
	    		checkDB.execSQL(MY_QUERY);
	    		// Marks the file as current so later starts don't copy the asset again.
	    		checkDB.setVersion(DB_VERSION);	    		
	    	}catch(SQLiteException e){  
	    	}  	    	
	    	if(checkDB != null){  
	    		checkDB.close();  
	    	}    	
	    }
	       
	    /**
	     * Check if the database already exist to avoid re-copying the file each time you open the application.
	     * @return true if it exists, false if it doesn't
	     */
	    private boolean checkDataBase(){	    
	    	// A file that SQLite cannot open read-only counts as missing, and createDataBase then
	    	// overwrites it.
	    	SQLiteDatabase checkDB = null;  
		     
			try{    	
	    		String myPath = DB_PATH + DB_NAME;    
	    		checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);  
	    	}catch(SQLiteException e){  
	    		//database does't exist yet.  
	    	}  	    	
	    	if(checkDB != null){  
	    		checkDB.close();  
	    	}    	
	    	return checkDB != null ? true : false;  
	    }
	 
	    /**
	     * Copies your database from your local assets-folder to the system folder, from where it can be accessed and handled.
	     * This is done by transferring bytestream.
	     * */
	    private void copyDataBase() throws IOException{ 
	    	InputStream myInput = myContext.getAssets().open(DB_NAME);	    
	    	String outFileName = DB_PATH + DB_NAME;		    
	    	OutputStream myOutput = new FileOutputStream(outFileName);		    	 	
	    	// Copies in 1 KB chunks; read returns -1 at end of stream, which ends the loop.
	    	byte[] buffer = new byte[1024];    	 
	    	int length;    
	    	while ((length = myInput.read(buffer))>0){    		
	    		myOutput.write(buffer, 0, length);    
	    	}	    	 
	    	myOutput.flush();    
	    	myOutput.close();    
	    	myInput.close(); 	    
	    }	    	    
 
	      /**
	       * Sets the shared handle that every query method below uses, so it must run after
	       * createDataBase has put the file in place.
	       */
	      public void openDataBase(int type) throws SQLException{    	 	     
	    	  String myPath = DB_PATH + DB_NAME;    
	    	  myDataBase = SQLiteDatabase.openDatabase(myPath, null, type);
	 
	      }
		      
	      @Override    
	      public synchronized void close() {
	    	  	                
	    	  if(myDataBase != null) {
	    		  myDataBase.close();	    		  
	    	  }	    	  
	    	  super.close();
	      }	      
	      
	      @Override    
	      public void onCreate(SQLiteDatabase db) {
	      }	      
	      
	      @Override    
	      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	      }  	
	      
	      /**
	       * Returns the id and name of each theme whose idioma equals the argument; no match gives
	       * an empty list.
	       */
	      public List<Tema> getAllTemas(String idioma) {
	    	    List<Tema> temas = new ArrayList<Tema>();
	    	    String[] allColumns = {"_id","nome_tema"};
	    	    String MY_SELECTION = "idioma=?";
	    	    	    	    	    
	    	    String[] selectionArgs = new String[]{idioma};
	     	    Cursor cursor = myDataBase.query("temas", allColumns, MY_SELECTION, selectionArgs, null, null, null);	    	 
	     	    cursor.moveToFirst();
	     	    
	    	    while (!cursor.isAfterLast()) {
	  		      Tema tema = cursorToTemas(cursor);
	  		      temas.add(tema);
	  		      cursor.moveToNext();
	  		    }
	    	    
	    	    cursor.close();
	    	    return temas;
	    	  }
	      
		  /**
		   * Picks one random row from valores, skipping the three ids returned most recently.
		   * Theme 1 draws from all pt themes and theme 12 from all en themes, both with an empty
		   * theme hint. Any other id draws only from that theme and also returns its dica. The
		   * result holds nome_valor, then the theme dica, then the value dica.
		   */
		  public String[] retornaValorAleatorioPorTema(int tema) {
				String[] valorEDica = new String[3];
			    Cursor cursor;
			    String MY_QUERY = "";
			    
			    // Before any pick the stored ids default to 0, so the first exclusion list is
			    // (0,0,0).
			    Long[] ultimos = recuperaUltimos();
			    
			    if (tema == 1 || tema == 12) {
			    	if (tema == 1) {
			    		MY_QUERY = "select v._id,v.nome_valor,v.dica from valores v, temas t where v.id_tema=t._id and t.idioma='pt' and v._id not in ("+ultimos[0]+","+ultimos[1]+","+ultimos[2]+") ORDER BY RANDOM() LIMIT 1";
			    	} else {
			    		MY_QUERY = "select v._id,v.nome_valor,v.dica from valores v, temas t where v.id_tema=t._id and t.idioma='en' and v._id not in ("+ultimos[0]+","+ultimos[1]+","+ultimos[2]+") ORDER BY RANDOM() LIMIT 1";
			    	}
			 	    
			        cursor = myDataBase.rawQuery(MY_QUERY, null);
			        
			 	    cursor.moveToFirst();
			     	
			     	valorEDica[0] = cursor.getString(1);
			     	valorEDica[1] = "";
			     	valorEDica[2] = cursor.getString(2);
			    } else {
			 	    MY_QUERY = "select v._id,v.nome_valor,t.dica,v.dica from valores v, temas t where id_tema=? and v.id_tema=t._id and v._id not in ("+ultimos[0]+","+ultimos[1]+","+ultimos[2]+") ORDER BY RANDOM() LIMIT 1";
	
			 	    cursor = myDataBase.rawQuery(MY_QUERY, new String[] { String.valueOf(tema) });
			 	    
			 	    cursor.moveToFirst();
			     	
			     	valorEDica[0] = cursor.getString(1);
			     	valorEDica[1] = cursor.getString(2);
			     	valorEDica[2] = cursor.getString(3);			    
			    }
			    
			    // Stores the chosen _id so the next three draws exclude it.
			    atualizaUltimos(cursor.getLong(0));
			    cursor.close();

			    return valorEDica;
		}
		
		private Long[] recuperaUltimos() {
			// Reads the last three picked ids, oldest first, under keys zero, um and dois; a
			// missing key gives 0.
			Long[] ultimos = {this.prefs.getLong("zero", 0), this.prefs.getLong("um", 0), this.prefs.getLong("dois", 0)};
			return ultimos;
		}
		
		private void atualizaUltimos(Long ultimo) {
			// Shifts the window by one: stored 5, 9, 7 plus new id 3 becomes 9, 7, 3, and the
			// oldest id is dropped.
			Long[] ultimos = recuperaUltimos();
		    SharedPreferences.Editor editor = this.prefs.edit();
		    editor.putLong("zero", ultimos[1]);
			editor.putLong("um", ultimos[2]);
		    editor.putLong("dois", ultimo);
		    editor.commit();
		}
	      
	      public String[] retornaEstatistica() {
	    	    // Returns the four counters of row 1 as strings, in the order acertos, erros,
	    	    // seq_atual, seq_max.
	    	    String[] estatistica = new String[4];
	     	    String MY_QUERY = "select acertos,erros,seq_atual,seq_max from estatisticas where _id=1";

	    	    Cursor cursor = myDataBase.rawQuery(MY_QUERY, null);	    	    
	    	    
	    	    cursor.moveToFirst();
	    	    
	    	    estatistica[0] = cursor.getString(0);
	    	    estatistica[1] = cursor.getString(1);
	    	    estatistica[2] = cursor.getString(2);
	    	    estatistica[3] = cursor.getString(3);
	    	    
	    	    cursor.close();
	    	    return estatistica;
	    	  }	      
	      
		  /**
		   * A positive valor counts a hit and extends the streak. seq_max grows only if the streak
		   * equalled it before the update, because SQLite evaluates CASE against the old row: 3
		   * and 3 become 4 and 4, while 2 and 5 become 3 and 5. A negative valor counts a miss and
		   * resets the streak; zero resets all counters. The miss and reset updates have no WHERE,
		   * so they apply to every row.
		   */
		  public void atualizaEstatistica(int valor) {
			  String MY_QUERY = "";
			  
			  if (valor > 0) {
				  MY_QUERY = "update estatisticas set acertos=acertos+1 ,seq_atual=seq_atual+1,seq_max = (CASE WHEN seq_atual = seq_max THEN seq_max+1 ELSE seq_max END)where _id =1;";
			  } else if (valor < 0) {
				  MY_QUERY = "update estatisticas set erros=erros+1,seq_atual=0;";
			  } else {
				  MY_QUERY = "update estatisticas set erros=0, acertos=0, seq_max=0, seq_atual=0;";
			  }
			  
			  myDataBase.execSQL(MY_QUERY);
		  }
	      
	    private Tema cursorToTemas(Cursor cursor) {
	      // Expects column 0 to be _id and column 1 to be nome_tema, matching allColumns in
	      // getAllTemas.
	      Tema temas = new Tema();
	      temas.setId(cursor.getLong(0));
	      temas.setTema(cursor.getString(1));
	      return temas;
	    }
	    
	    /**
	     * Returns true unless the status of avaliacao row 1 reads as the text "0".
	     */
	    public boolean retornaAvaliacao() {	    
		    Cursor cursor = myDataBase.rawQuery("select status from avaliacao where _id=1", null);	    	    	    	    	    
		    cursor.moveToFirst();		    
		    boolean avaliado = false;
		    
		    if (cursor.getString(0).equals("0")) {
		    	cursor.close();
		    	avaliado = false;
		    } else {
		    	cursor.close();
		    	avaliado = true;
		    }
		    			
		    return avaliado;
		    
	    }
	    
	      /**
	       * Sets status to 1 in every avaliacao row, so retornaAvaliacao returns true afterwards.
	       */
	      public void atualizaAvaliacao() {
			  String MY_QUERY = "update avaliacao set status=1;";			  			  
			  myDataBase.execSQL(MY_QUERY);
		  }
	    
	    
	}
