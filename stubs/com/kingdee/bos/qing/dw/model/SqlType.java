// Stand-in for the DW's SQL dialect choice; the JDBC stand-in runs standard SQL only.
package com.kingdee.bos.qing.dw.model;

public enum SqlType {
    STANDARD
}
