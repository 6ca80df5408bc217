/*
 * Tests DataBaseHelper on the app database file temas_2.db: creating or upgrading it from several
 * starting versions, updating the win and loss statistics, and the rating flag. createOver builds
 * each starting state by hand and runs createDataBase. It then reads back the single statistics
 * row, whether a temas table exists, the stored version and whether the old temas.db file remains.
 */
package com.renmevo.forca.tematica.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renmevo.forca.tematica.ForcaComDicas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Runs createDataBase over a copy at this version holding statistics 5, 3, 2, 4 (none for a
	 * negative version), beside an old temas.db. Returns the statistics, whether the asset's
	 * temas table is there, the stored version and whether temas.db is left.
	 */
	private String[] createOver(int version) throws Exception {
		// The shared adapter is closed first because the file is deleted and rebuilt underneath
		// it.
		ForcaComDicas.dbAdapter.close();
		File file = context.getDatabasePath("temas_2.db");
		File old = new File(file.getParent(), "temas.db");
		file.delete();
		// An empty temas.db is made each time so the result can show whether createDataBase
		// removes it.
		old.createNewFile();
		// A negative version leaves no file at all, so createDataBase starts from nothing.
		if (version >= 0) {
			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
			db.execSQL("create table estatisticas (_id integer primary key, acertos, erros, seq_atual, seq_max)");
			db.execSQL("insert into estatisticas values (1, 5, 3, 2, 4)");
			db.setVersion(version);
			db.close();
		}
		new DataBaseHelper(context).createDataBase();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor row = db.rawQuery("select acertos, erros, seq_atual, seq_max,"
				+ " (select count(*) from sqlite_master where name = 'temas') from estatisticas", null);
		row.moveToFirst();
		String[] found = {row.getString(0), row.getString(1), row.getString(2), row.getString(3),
				row.getString(4), String.valueOf(db.getVersion()), String.valueOf(old.exists())};
		row.close();
		db.close();
		return found;
	}

	@Test
	public void createDataBaseCopiesOrUpgradesKeepingTheStatistics() throws Exception {
		// Without a file, createDataBase gives zeroed statistics, a temas table and version 15.
		// From version 7 only the first two statistics survive; from version 8 all four do. A
		// version 15 file is left as built, so it has no temas table. temas.db is gone in every
		// case.
		assertArrayEquals(new String[] {"0", "0", "0", "0", "1", "15", "false"}, createOver(-1));
		assertArrayEquals(new String[] {"5", "3", "0", "0", "1", "15", "false"}, createOver(7));
		assertArrayEquals(new String[] {"5", "3", "2", "4", "1", "15", "false"}, createOver(8));
		assertArrayEquals(new String[] {"5", "3", "2", "4", "0", "15", "false"}, createOver(15));
	}

	@Test
	public void theBestStreakGrowsOnlyWhileTheCurrentStreakEqualsItAndZeroResetsAll() {
		DataBaseHelper db = ForcaComDicas.dbAdapter;
		// Win, win, loss, win gives three wins, one loss, a current streak of 1 and a best streak
		// of 2, reached before the loss; then 0 resets all four.
		db.atualizaEstatistica(1);
		db.atualizaEstatistica(1);
		db.atualizaEstatistica(-1);
		db.atualizaEstatistica(1);
		assertArrayEquals(new String[] {"3", "1", "1", "2"}, db.retornaEstatistica());
		db.atualizaEstatistica(0);
		assertArrayEquals(new String[] {"0", "0", "0", "0"}, db.retornaEstatistica());
	}

	@Test
	public void theRatingIsFalseUntilItIsRecorded() {
		// A fresh database reports no rating until atualizaAvaliacao records one.
		assertFalse(ForcaComDicas.dbAdapter.retornaAvaliacao());
		ForcaComDicas.dbAdapter.atualizaAvaliacao();
		assertTrue(ForcaComDicas.dbAdapter.retornaAvaliacao());
	}
}
