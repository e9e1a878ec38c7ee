/*
 * Checked exception for failed HTTP file downloads, adding no state to Exception.
 */
package com.garvimex.lovehouse.common.download;

/**
 * HTTP文件下载异常
 *
 */
public class DownloadException extends Exception {

    private static final long serialVersionUID = -2158835461251651332L;

}
