package app.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Static helpers for {@link SupportSQLiteDatabase} operations that are not supported.
 */
public abstract class SqlUtil {

	/**
	 * Always reports {@code false}.
	 */
	public static boolean isTransactionActive(final SupportSQLiteDatabase db) {
		// The result is the same for any argument, including null.
		return false;
	}

	/**
	 * Always throws {@link UnsupportedOperationException}.
	 */
	public static void execSql(final SupportSQLiteDatabase db, final String sql, final Object[] bindArgs) {
		throw new UnsupportedOperationException();
	}
}
