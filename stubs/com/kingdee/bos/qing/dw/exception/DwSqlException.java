// Stand-in for the DW's checked SQL exception: an unknown table or field, or a database error.
package com.kingdee.bos.qing.dw.exception;

public class DwSqlException extends Exception {

    public DwSqlException(String message) {
        super(message);
    }

    public DwSqlException(String message, Throwable cause) {
        super(message, cause);
    }
}
