/*
 * Static helpers that release resources without letting a close failure escape to the caller.
 * Every method returns at once on a null argument. Otherwise it closes or disconnects the resource
 * and logs the message of any exception it catches under the tag "CloseUtil" instead of rethrowing
 * it. The methods differ only in the resource type and in how wide the catch is, and that width
 * decides what still propagates. They suit finally blocks, where a second exception would hide the
 * first.
 */
package com.elrinex.utils.safe;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.elrinex.utils.log.LogUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Holds no state; every member is static.
 */
public class CloseUtil {

    /**
     * Catches Exception, so an SQLException or a runtime failure from close is logged, while an
     * Error still propagates.
     */
    public static void closeConnection(Connection param) {
        try {
            if (param != null) {
                param.close();
            }
        } catch (Exception e) {
            LogUtils.debugLog("CloseUtil", e.getMessage());
        }
    }

    /**
     * Only IOException is caught here; an unchecked exception thrown by close reaches the caller.
     */
    public static void closeSocket(Socket param) {
        try {
            if (param != null) {
                param.close();
            }
        } catch (IOException e) {
            LogUtils.debugLog("CloseUtil", e.getMessage());
        }
    }

    /**
     * This has the widest catch in the class, Throwable, so even an Error raised while closing is
     * logged and swallowed. Any Closeable works, including the stream, reader and writer types
     * handled by the narrower methods.
     */
    public static void close(Closeable param) {
        try {
            if (param != null) {
                param.close();
            }
        } catch (Throwable e) {
            LogUtils.debugLog("CloseUtil", e.getMessage());
        }
    }

    /**
     * disconnect declares no checked exception, so this catch only ever sees runtime failures.
     */
    public static void disconnect(HttpURLConnection param) {
        try {
            if (param != null) {
                param.disconnect();
            }
        } catch (Exception e) {
            LogUtils.debugLog("CloseUtil", e.getMessage());
        }
    }

    /**
     * As in closeSocket, only IOException is swallowed.
     */
    public static void closeWriter(Writer param) {
        try {
            if (param != null) {
                param.close();
            }
        } catch (IOException e) {
            LogUtils.debugLog("CloseUtil", e.getMessage());
        }
    }

    public static void closeDatabase(SQLiteDatabase param) {
        try {
            if (param != null) {
                param.close();
            }
        } catch (Exception e) {
            LogUtils.debugLog("CloseUtil", e.getMessage());
        }
    }

    public static void closeReader(Reader param) {
        try {
            if (param != null) {
                param.close();
            }
        } catch (IOException e) {
            LogUtils.debugLog("CloseUtil", e.getMessage());
        }
    }

    /**
     * Catches only IOException; use close(Closeable) when unchecked failures must be swallowed
     * too.
     */
    public static void closeInputStream(InputStream param) {
        try {
            if (param != null) {
                param.close();
            }
        } catch (IOException e) {
            LogUtils.debugLog("CloseUtil", e.getMessage());
        }
    }

    public static void closeOutputStream(OutputStream param) {
        try {
            if (param != null) {
                param.close();
            }
        } catch (IOException e) {
            LogUtils.debugLog("CloseUtil", e.getMessage());
        }
    }

    public static void closePreparedStatement(PreparedStatement param) {
        try {
            if (param != null) {
                param.close();
            }
        } catch (Exception e) {
            LogUtils.debugLog("CloseUtil", e.getMessage());
        }
    }

    public static void closeResultSet(ResultSet param) {
        try {
            if (param != null) {
                param.close();
            }
        } catch (Exception e) {
            LogUtils.debugLog("CloseUtil", e.getMessage());
        }
    }

    /**
     * Unlike closeResultSet and closePreparedStatement, this catches only SQLException, so a
     * runtime exception from close propagates.
     */
    public static void closeStatement(Statement param) {
        try {
            if (param != null) {
                param.close();
            }
        } catch (SQLException e) {
            LogUtils.debugLog("CloseUtil", e.getMessage());
        }
    }

    /**
     * Cursor and SQLiteStatement are closed under a catch of Exception, so runtime failures are
     * logged.
     */
    public static void closeCursor(Cursor param) {
        try {
            if (param != null) {
                param.close();
            }
        } catch (Exception e) {
            LogUtils.debugLog("CloseUtil", e.getMessage());
        }
    }

    public static void closeSQLiteStatement(SQLiteStatement param) {
        try {
            if (param != null) {
                param.close();
            }
        } catch (Exception e) {
            LogUtils.debugLog("CloseUtil", e.getMessage());
        }
    }

}
