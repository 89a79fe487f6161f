package com.privetra.net;

import java.io.Serializable;

/**
 * Plain serializable record of one download. The setters add no checks, so any string field may be
 * null; only the two flags always hold a value.
 */
public class DownloadEntity implements Serializable {
    /**
     * Fixed serial version. Changing it, or the set of fields, stops objects serialized earlier
     * from being read back.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 服务端文件名
     */
    private String serverName;
    /**
     * 本地文件名
     */
    private String localName;
    /**
     * 下载地址
     */
    private String serverPath;
    /**
     * 本地文件所属子目录,如需要指定在父目录的子目录下
     */
    private String localSubDir;
    /**
     * 标记当前对象对应的文件是否在下载中
     */
    private boolean isDownloading;
    /**
     * 是否压缩
     */
    private boolean isZip = true;

    public String getLocalName() {
        return localName;
    }

    public String getLocalSubDir() {
        return localSubDir;
    }

    public String getServerName() {
        return serverName;
    }

    public String getServerPath() {
        return serverPath;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public boolean isZip() {
        return isZip;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setLocalSubDir(String localSubDir) {
        this.localSubDir = localSubDir;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    /**
     * isZip starts as true, so an entity counts as compressed unless setZip(false) is called.
     */
    public void setZip(boolean zip) {
        isZip = zip;
    }

    @Override
    public String toString() {
        return "DownloadEntity{" +
                "serverName='" + serverName + '\'' +
                ", localName='" + localName + '\'' +
                ", serverPath='" + serverPath + '\'' +
                ", localSubDir='" + localSubDir + '\'' +
                ", isDownloading=" + isDownloading +
                ", isZip=" + isZip +
                '}';
    }
}
