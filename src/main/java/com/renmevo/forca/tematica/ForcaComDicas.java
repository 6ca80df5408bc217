/*
 * At application start, builds one shared DataBaseHelper, lets it copy or refresh the bundled
 * database, then opens it read-write and exposes it through a static field for the rest of the
 * app.
 */
package com.renmevo.forca.tematica;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.renmevo.forca.tematica.database.DataBaseHelper;

import java.io.IOException;

public class ForcaComDicas extends Application { 
	public static String idioma;
	public static DataBaseHelper dbAdapter;
	
	@Override
	public void onCreate() {
		super.onCreate();
		dbAdapter = new DataBaseHelper(getApplicationContext());
		try { 
				dbAdapter.createDataBase(); 
		}
 	    catch (IOException e) { 
	    		e.printStackTrace(); 
 	    }
		dbAdapter.openDataBase(SQLiteDatabase.OPEN_READWRITE);  
		
	}
}
