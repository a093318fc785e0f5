/*
 * Holds an optional JDBC connection and closes it on dispose, which does nothing while the
 * connection is null.
 */
package com.telvalor.skuskaC.services;

import java.sql.Connection;
import java.sql.SQLException;

public class DatabaseHelper {

	Connection conn = null;
	
	public void dispose()
	{
		if (conn == null) {
			return;
		}
		try {
			conn.close();
		} catch (SQLException e) {			
			e.printStackTrace();
		}
	}
}
