package com.ixmeria.android.io.file;

import android.os.StatFs;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Vector;

public class FileConnectionImpl implements FileConnection{

	// 管理该链接的文件
	File file;
	// 该链接的全名
	String url;
	// 数据输出流
	DataOutputStream dos;
	// 数据输入流
	DataInputStream dis;
	// 字节输出流
	OutputStream os;
	// 字节输入流
	InputStream is;
	
	// 构造函数，根据指定的url和模式新建一个文件连接
	public FileConnectionImpl(String url,int mode){
		this.url=url;
		String path=url.substring("file://".length());
		file=new File(path);
	}
	
	@Override
	public long availableSize(){
		// getPath gives the parent directory, so StatFs reports on the filesystem holding the
		// file.
		StatFs stat = new StatFs(getPath());
		// The cast to long comes before the multiply, so 1,000,000 blocks of 4096 bytes gives
		// 4,096,000,000 instead of overflowing int.
		return (long) stat.getAvailableBlocks() * stat.getBlockSize();		
	}

	@Override
	public boolean canRead(){
		return file.canRead();
	}

	@Override
	public boolean canWrite(){
		return file.canWrite();
	}

	@Override
	public void create() throws IOException{
		file.createNewFile();
	}

	@Override
	public void delete() throws IOException{
		// File.delete signals failure only by returning false, which is turned into an exception
		// here.
		if (!file.delete()) throw new IOException("cannot delete " + url);
	}

	@Override
	public long directorySize(boolean includeSubDirs) throws IOException{
		return 0;
	}

	@Override
	public boolean exists(){
		return file.exists();
	}

	@Override
	public long fileSize() throws IOException{
		return file.length();
	}

	@Override
	public String getName(){
		String name = file.getName();
		int l = name.lastIndexOf('/');
		if (l != -1) {
			name = name.substring(l);
		}
		return name;	
	}

	@Override
	public String getPath(){
		String path = file.getPath();
		int i = path.lastIndexOf('/');
		if (i != -1) {
			path = path.substring(0, i);
		}
		return path;		
	}

	@Override
	public String getURL(){
		return url;
	}

	@Override
	public boolean isDirectory(){
		return file.isDirectory();
	}

	@Override
	public boolean isHidden(){
		return file.isHidden();
	}

	@Override
	public boolean isOpen(){
		return dis!=null||dos!=null||is!=null||os!=null;
	}

	@Override
	public long lastModified(){
		return file.lastModified();
	}

	@Override
	public Enumeration list() throws IOException{
		String[] files = file.list();
		// File.list returns null when the path is not a directory or cannot be read; an empty
		// directory gives an empty enumeration instead.
		if (files == null) throw new IOException("not a readable directory: " + url);
		Vector v = new Vector(files.length);
		for (int i = 0; i < files.length; i++) {
			v.addElement(files[i]);
		}
		return v.elements();	
	}

	@Override
	public Enumeration list(String filter, boolean includeHidden) throws IOException{
		return null;
	}

	@Override
	public void mkdir() throws IOException{
		file.mkdir();
	}

	@Override
	public DataInputStream openDataInputStream() throws IOException{
		// openInputStream also sets the is field, so close shuts both the wrapper and the raw
		// stream.
		dis=new DataInputStream(openInputStream());
		return dis;
	}

	@Override
	public DataOutputStream openDataOutputStream() throws IOException{
		dos=new DataOutputStream(openOutputStream());
		return dos;
	}

	@Override
	public InputStream openInputStream() throws IOException{
		is = new FileInputStream(file);
		return is;
	}

	@Override
	public OutputStream openOutputStream() throws IOException{
		os = new FileOutputStream(file);
		return os;
	}

	@Override
	public OutputStream openOutputStream(long offset) throws IOException{
		// Mode "rw" creates a missing file and keeps existing contents, so writing starts at
		// offset without truncating.
		RandomAccessFile raf = new RandomAccessFile(file, "rw");
		raf.seek(offset);
		os = new RandomAccessFileOutputStream(raf);
		return os;
	}

	@Override
	public void rename(String newName) throws IOException{
		File newFile = new File(getPath(), newName);
		// The fields change only after renameTo succeeds, so a failed rename leaves the connection
		// on the old file; the URL gets back the prefix the constructor strips.
		if (!file.renameTo(newFile)) throw new IOException("cannot rename " + url);
		file = newFile;
		url = "file://" + newFile.getPath();
	}

	@Override
	public void setFileConnection(String fileName) throws IOException{
	}

	@Override
	public void setHidden(boolean hidden) throws IOException{
	}

	@Override
	public void setReadable(boolean readable) throws IOException{
	}

	@Override
	public void setWritable(boolean writable) throws IOException{
	}

	@Override
	public long totalSize(){
		return 0;
	}

	@Override
	public void truncate(long byteOffset) throws IOException{
		
	}

	@Override
	public long usedSize(){
		return 0;
	}

	@Override
	public void close() throws IOException{
		// Wrappers close before the raw streams, and each field is nulled so isOpen turns false
		// and a second close does nothing; if one close throws, the later fields stay set.
		if (dos != null) {
			dos.close();
			dos = null;
		}
		if (dis != null) {
			dis.close();
			dis = null;
		}
		if (os != null) {
			os.close();
			os = null;
		}
		if (is != null) {
			is.close();
			is = null;
		}
	}

}
