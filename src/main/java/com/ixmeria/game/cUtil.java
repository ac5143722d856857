/*
 * Static helpers for the game: little-endian packing of numbers into byte arrays, bit-flag tables,
 * a one-record save through RecordStore, resource loading, a reader for packed resource files,
 * integer trigonometry from lookup tables, distance and rectangle tests, and nearest-neighbour
 * image scaling. The pack reader keeps one open stream, its file name, its tables and a byte
 * counter in static fields, so only one pack is open at a time and pack_open must run before
 * pack_readData or pack_positionAtData. All reads go through pack_read and pack_readFully, which
 * advance the counter that pack_seek uses to skip forward or to reopen and skip from the start. A
 * pack spreads its entries over sub pack files, and pack_positionAtData switches files when an
 * index falls in another sub pack.
 */
package com.ixmeria.game;

import com.ixmeria.android.helper.ResourcesHelper;
import com.ixmeria.android.lcdui.Image;
import com.ixmeria.android.rms.RecordStore;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class cUtil
{
	/**
	 * Chunk size for pack_skip's scratch reads; a skip of 600 bytes runs as reads of 256, 256 and
	 * 88.
	 */
	public static final int PACK_SKIPBUFFERSIZE = 256;

	public static int packDataOffset = 0, packDataIndex = 0, packDataSubIndex = 0;
	/**
	 * Set by pack_positionAtData to the byte stored just before each entry's data.
	 */
	public static int pack_lastDataReadMimeType;
	/**
	 * Bytes consumed from s_pack_is since it was opened; pack_seek compares it with absolute
	 * offsets, so every read must go through pack_read or pack_readFully to keep it right.
	 */
	private static int s_pack_curOffset;
	private static String s_pack_filename;
	/**
	 * Absolute start offsets of each entry in the current sub pack plus one trailing end offset,
	 * so entry i spans s_pack_offset[i] up to s_pack_offset[i+1].
	 */
	private static int[] s_pack_offset;
	private static InputStream s_pack_is;
	private static short s_pack_nbData;
	private static short s_pack_subPack_nbOf;
	/**
	 * First global entry index of each sub pack in ascending order; global index
	 * s_pack_subPack_fat[k] is entry 0 of sub pack k.
	 */
	private static short[] s_pack_subPack_fat;
	private static int s_pack_subPack_curSubPack;
	private static byte[] s_pack_skipBuffer;

	/**
	 * Shared generator behind rand.
	 */
	public static Random s_rand = new Random();;

	public void __数据操作__()
	{
	}

	/**
	 * 
	 * 将int型变量转换成byte数组，将其存入byte数组,在byte数组中占有1个字节
	 * 
	 * dst byte数组，用于接收数据
	 * 
	 * dst_off 存放位置指针，函数执行完毕后返回指针的新位置
	 * 
	 * src 需要存储的变量
	 * 
	 * 
	 * 
	 * @memberOf Mem
	 */
	public static int Mem_SetByte(byte[] dst, int dst_off, int src)
	{
		// Only the low 8 bits of src are kept, so 300 is stored as 44.
		dst[dst_off++] = (byte) src;
		return dst_off;
	}

	/**
	 * 
	 * 将short型变量转换成byte数组，将其存入byte数组,在byte数组中占有2个字节
	 * 
	 * dst byte数组，用于接收数据
	 * 
	 * dst_off 存放位置指针，函数执行完毕后返回指针的新位置
	 * 
	 * src 需要存储的变量
	 * 
	 * 
	 * 
	 * @memberOf Mem
	 */
	public static int Mem_SetShort(byte[] dst, int dst_off, short src)
	{
		// Little-endian: low byte first, so 0x1234 is written as 0x34 then 0x12, the order
		// Mem_GetShort reads back.
		dst[dst_off++] = (byte) (src & 0XFF);
		dst[dst_off++] = (byte) ((src >>> 8) & 0XFF);

		return dst_off;
	}

	/**
	 * 
	 * 将int型变量转换成byte数组，将其存入byte数组,在byte数组中占有4个子结
	 * 
	 * dst byte数组，用于接收数据
	 * 
	 * dst_off 存放位置指针，函数执行完毕后返回指针的新位置
	 * 
	 * src 需要存储的变量
	 * 
	 * 
	 * 
	 * @memberOf Mem
	 */
	public static int Mem_SetInt(byte[] dst, int dst_off, int src)
	{
		// Same little-endian order as Mem_SetShort, four bytes from least to most significant; the
		// returned offset is dst_off + 4, ready for the next field.
		dst[dst_off++] = (byte) (src & 0XFF);
		dst[dst_off++] = (byte) ((src >>> 8) & 0XFF);
		dst[dst_off++] = (byte) ((src >>> 16) & 0XFF);
		dst[dst_off++] = (byte) ((src >>> 24) & 0XFF);

		return dst_off;
	}

	/**
	 * 
	 * 将long型变量转换成byte数组，将其存入byte数组,在byte数组中占有8个字节
	 * 
	 * dst byte数组，用于接收数据
	 * 
	 * dst_off 存放位置指针，函数执行完毕后返回指针的新位置
	 * 
	 * src 需要存储的变量
	 * 
	 * 
	 * 
	 * @memberOf Mem
	 */
	public static int Mem_SetLong(byte[] dst, int dst_off, long src)
	{
		// Unsigned shifts on the long keep all eight bytes, lowest first, matching Mem_GetLong.
		dst[dst_off++] = (byte) (src & 0XFF);
		dst[dst_off++] = (byte) ((src >>> 8) & 0XFF);
		dst[dst_off++] = (byte) ((src >>> 16) & 0XFF);
		dst[dst_off++] = (byte) ((src >>> 24) & 0XFF);
		dst[dst_off++] = (byte) ((src >>> 32) & 0XFF);
		dst[dst_off++] = (byte) ((src >>> 40) & 0XFF);
		dst[dst_off++] = (byte) ((src >>> 48) & 0XFF);
		dst[dst_off++] = (byte) ((src >>> 56) & 0XFF);

		return dst_off;
	}

	/**
	 * 
	 * 将byte数组存入指定byte数组位置
	 * 
	 * dst byte数组，用于接收数据
	 * 
	 * dst_off 存放位置指针，函数执行完毕后返回指针的新位置
	 * 
	 * src 需要存储的byte数组
	 * 
	 * 
	 * 
	 * @memberOf Mem
	 */
	public static int Mem_SetArray(byte[] dst, int dst_off, byte[] src)
	{
		// Copies all of src; dst must have src.length bytes free from dst_off or arraycopy throws
		// IndexOutOfBoundsException.
		System.arraycopy(src, 0, dst, dst_off, src.length);
		return dst_off + src.length;
	}

	/**
	 * 从src中获得指定位置处的byte变量值
	 * 
	 * @param src
	 *            存放数据的byte数组
	 * @param src_off
	 *            指定位置
	 * @return
	 */
	public static byte Mem_GetByte(byte[] src, int src_off)
	{
		return (src[src_off]);
	}

	/**
	 * 从src中获得指定位置处的short变量值
	 * 
	 * @param src
	 *            存放数据的byte数组
	 * @param src_off
	 *            指定位置
	 * @return
	 */
	public static short Mem_GetShort(byte[] src, int src_off)
	{
		// Masking with 0xFF stops each byte from sign-extending; the cast back to short restores
		// the sign, so bytes 0xFF, 0xFF give -1.
		return (short) ((src[src_off++] & 0XFF) | (src[src_off++] & 0XFF) << 8);
	}

	/**
	 * 从src中获得指定位置处的int变量值
	 * 
	 * @param src
	 *            存放数据的byte数组
	 * @param src_off
	 *            指定位置
	 * @return
	 */
	public static int Mem_GetInt(byte[] src, int src_off)
	{

		// The post-increments run left to right, so the first byte becomes bits 0-7 and the fourth
		// bits 24-31.
		return (((src[src_off++] & (0XFF)) | (src[src_off++] & (0XFF)) << 8
				| (src[src_off++] & (0XFF)) << 16 | (src[src_off++] & (0XFF)) << 24));
	}

	/**
	 * 从src中获得指定位置处的long变量值
	 * 
	 * @param src
	 *            存放数据的byte数组
	 * @param src_off
	 *            指定位置
	 * @return
	 */
	public static long Mem_GetLong(byte[] src, int src_off)
	{
		// Each byte is widened to long before shifting; an int shift by 32 or more would wrap its
		// count and lose the upper four bytes.
		return (((src[src_off++] & (0XFF)) | ((long) (src[src_off++] & (0XFF))) << 8L
				| ((long) (src[src_off++] & (0XFF))) << 16L
				| ((long) (src[src_off++] & (0XFF))) << 24L
				| ((long) (src[src_off++] & (0XFF))) << 32L
				| ((long) (src[src_off++] & (0XFF))) << 40L
				| ((long) (src[src_off++] & (0XFF))) << 48L | ((long) (src[src_off++] & (0XFF))) << 56L));
	}

	/**
	 * 获得指定长度的byte数组
	 * 
	 * @param src
	 *            存放数据的byte数组
	 * @param src_off
	 *            指定位置
	 * @param dst
	 *            接收数据的byte数组，其长度即获得的长度
	 * @return
	 */
	public static int Mem_GetArray(byte[] src, int src_off, byte[] dst)
	{
		// dst.length decides how many bytes are copied; the returned offset points just past them.
		System.arraycopy(src, src_off, dst, 0, dst.length);
		return src_off + dst.length;
	}

	/**

	 数据处理*/
	public static void data_setFlagTable(byte[] flagtable, int index, boolean flag)
	{
		// Treats flagtable as a bit array, eight flags per byte with flag 0 in the lowest bit of
		// byte 0; index 11 lands in byte 1 with mask 1 << 3 = 8.
		int n0 = index;
		int n1, n2, n4, n5;

		n2 = n0 & 0x7;
		n1 = n0 - n2; // take care with signed shift operators
		n1 >>= 3;
		n2 = 1 << n2;
		n4 = flagtable[n1];
		// -1 - n2 equals ~n2, so the false branch clears only that bit and keeps the other seven.
		if (flag)
			n5 = n2 | n4;
		else
			n5 = -1 - n2 & n4;
		flagtable[n1] = (byte) n5;
	}

	public static boolean data_getFlagTable(byte[] flagtable, int index)
	{
		// Reads a bit written by data_setFlagTable with the same byte and mask arithmetic; any
		// non-zero masked value means set.
		int n0 = index;
		int n1, n2;
		n2 = n0 & 0x7;
		n1 = n0 - n2; // take care with signed shift operators
		n1 >>= 3;
		n0 = flagtable[n1];
		n2 = 1 << n2;
		n2 &= n0;
		if (n2 == 0)
			return false;
		return true;
	}

	public void __IO操作__()
	{
	}

	/**

	 IO操作, RecordStore生成/调用*/
	public static void recordStore(String recordfilename, byte[] recorddata, boolean save)
	{
		// Any exception from opening, reading or writing is caught and ignored, so the caller gets
		// no signal either way.
		try
		{
			// The whole save lives in record 1 of the named store, which is created if missing.
			RecordStore rs = RecordStore.openRecordStore(recordfilename, true);
			// An empty store sets cGame.s_isNewGame; a load then returns with recorddata
			// untouched, while a save adds the first record, which becomes record 1.
			if (rs.getNumRecords() <= 0)
			{
				cGame.s_isNewGame = true;
				if (!save)
				{
					rs.closeRecordStore();
					return;
				}

				rs.addRecord(recorddata, 0, recorddata.length);
			}
			else
			{
				if (save)
				{
					rs.setRecord(1, recorddata, 0, recorddata.length);
				}
				else
				{
					// getRecord copies the stored bytes into recorddata from index 0, so the
					// buffer must be at least as long as the record.
					rs.getRecord(1, recorddata, 0);
				}
			}

			rs.closeRecordStore();
		}
		catch (Exception ex)
		{

		}
	}

	/**
	 * 读文件<br>
	 * 输入：文件名称(ex. misc.pack)<br>
	 * 输出：byte[]
	 * 
	 * @param file
	 * @return
	 */
	public static byte[] loadFile(String file)
	{

		byte[] buffer;
		try
		{

			// Returns null, after printing the stack trace, when the resource cannot be opened or
			// read.
			DataInputStream dis = new DataInputStream(ResourcesHelper.getResourceAsStream(file));
			buffer = new byte[dis.available()]; // 文件长度
			dis.read(buffer); // 将文件的数据读取到buff数组
			dis.close();
			return buffer;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	// load file as utf8 string
	public static String loadUTFStringFromeFile(String fileName)
	{
		// The empty string is returned when the resource is missing or reading fails.
		String str = "";
		InputStream is = ResourcesHelper.getResourceAsStream(fileName);
		if (is != null)
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int c;
			try
			{
				while ((c = is.read()) != -1)
				{
					// Any 0xEF byte triggers a two-byte lookahead: EF BB BF is dropped wherever it
					// appears, other sequences such as EF BC 81 are written back unchanged, and -1
					// from end of stream is not written.
					if (c == 0xEF)
					{
						// skip UTF-8 byte order mark, keep other multi-byte characters
						int c1 = is.read();
						int c2 = is.read();
						if (c1 != 0xBB || c2 != 0xBF)
						{
							baos.write(c);
							if (c1 != -1)
								baos.write(c1);
							if (c2 != -1)
								baos.write(c2);
						}
					}
					else
						baos.write(c);
				}
				byte[] data = baos.toByteArray();
				// Decoding waits until the whole stream is buffered, so multi-byte characters are
				// never split.
				str = new String(data, "UTF-8");
				is.close();
				baos.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return str;
	}

	public void __读取PACK资源函数__()
	{
	}

	/**

	 读取PACK资源函数*/
	public static void pack_open(String filename) throws Exception
	{
		// Reopening the same name does nothing, even if pack_close ran since; pack_positionAtData
		// then reopens the stream on demand.
		if ((s_pack_filename != null) && (filename.compareTo(s_pack_filename) == 0))
			return; // file already opened

		if (s_pack_is != null)
			pack_close();

		s_pack_filename = filename;

		// open main pack
		s_pack_is = ResourcesHelper.getResourceAsStream(s_pack_filename);

		// read 4 bytes header:
		// - NB files
		// - NB sub packs
		s_pack_nbData = (short) cUtil.pack_read16();
		s_pack_subPack_nbOf = (short) cUtil.pack_read16();

		// allocate sub pack FAT table
		s_pack_subPack_fat = new short[s_pack_subPack_nbOf];

		// read sub pack FAT table
		for (int i = 0; i < s_pack_subPack_nbOf; i++)
			s_pack_subPack_fat[i] = (short) cUtil.pack_read16();

		// start at 1st sub pack
		s_pack_subPack_curSubPack = 0;

		// The stream now sits at sub pack 0's offset table, so its entries can be located without
		// reopening.
		cUtil.pack_getDataOffset();
	}

	public static void pack_getDataOffset() throws Exception
	{
		// read offset's for sub pack
		int nbData;

		// The last sub pack runs to the total entry count; the others end where the next FAT entry
		// starts. With 10 entries and fat {0,6}, sub pack 0 holds 6 and sub pack 1 holds 4.
		if (s_pack_subPack_curSubPack == s_pack_subPack_nbOf - 1)
			nbData = 0 + s_pack_nbData - s_pack_subPack_fat[s_pack_subPack_curSubPack];
		else
			nbData = 0 + s_pack_subPack_fat[s_pack_subPack_curSubPack + 1]
					- s_pack_subPack_fat[s_pack_subPack_curSubPack];

		// One extra offset is read so the last entry's size can be taken as a difference.
		s_pack_offset = new int[nbData + 1];

		for (int i = 0; i < nbData + 1; i++)
			s_pack_offset[i] = pack_read32();
	}

	public static void pack_close() throws Exception
	{
		if (s_pack_is != null)
		{
			s_pack_is.close();
			s_pack_is = null;
		}
		// Resetting the counter ties it to the next stream opened; the file name and tables stay
		// so pack_positionAtData can reopen.
		s_pack_curOffset = 0;
		cUtil.system_gc();
	}

	public static int pack_positionAtData(int idx) throws Exception
	{
		// find sub pack containing data
		int subpack;

		// Scans down from the last sub pack to the first whose starting index is not above idx;
		// with fat {0,6}, idx 7 picks sub pack 1 and idx 5 picks sub pack 0.
		for (subpack = s_pack_subPack_nbOf - 1; (subpack >= 0)
				&& (s_pack_subPack_fat[subpack] > idx); subpack--)
			;

		// check if it's different from current
		if (s_pack_subPack_curSubPack != subpack)
		{
			s_pack_subPack_curSubPack = subpack;

			// close
			pack_close();

			// open new sub pack
			if (s_pack_subPack_curSubPack == 0)
			{
				// Sub pack 0 shares the main file, so its header and FAT are read past to reach
				// the offset table; the other sub packs, in files named with a dot and the sub
				// pack number, begin with their offset table.
				s_pack_is = ResourcesHelper.getResourceAsStream(s_pack_filename);
				pack_read16();
				pack_read16();
				for (int i = 0; i < s_pack_subPack_nbOf; i++)
					pack_read16();
			}
			else
			{
				s_pack_is = ResourcesHelper.getResourceAsStream(s_pack_filename + "."
						+ s_pack_subPack_curSubPack);
			}

			// read offset's for sub pack
			cUtil.pack_getDataOffset();
		}
		else
		{
			// Same sub pack but a closed stream, for example after pack_close: it is reopened at
			// byte 0, and since offsets are absolute, pack_seek skips any header.
			if (s_pack_is == null)
			{
				if (s_pack_subPack_curSubPack == 0)
					s_pack_is = ResourcesHelper.getResourceAsStream(s_pack_filename);
				else
					s_pack_is = ResourcesHelper.getResourceAsStream(s_pack_filename + "."
							+ s_pack_subPack_curSubPack);

			}
		}

		// compute relative index
		idx -= s_pack_subPack_fat[s_pack_subPack_curSubPack];

		// Each entry is one mime-type byte followed by its data, hence the minus 1: offsets 100
		// and 150 give a 49-byte payload.
		int offset = s_pack_offset[idx];
		int size = s_pack_offset[idx + 1] - s_pack_offset[idx] - 1;

		cUtil.pack_seek(offset);

		// get mime type
		pack_lastDataReadMimeType = cUtil.pack_read();

		// The stream is left at the first payload byte, so pack_readFully can read size bytes
		// next.
		return size;
	}

	public static byte[] pack_readData(int idx) throws Exception
	{
		byte[] data = null;

		int size = pack_positionAtData(idx);

		// A negative size, from an end offset not above the start, yields null; size 0 gives an
		// empty array.
		if (size < 0)
		{
			data = null;
		}
		else
		{
			// allocate memory
			data = new byte[size];
			pack_readFully(data, 0, data.length);
		}

		return data;
	}

	public static void pack_seek(int addr) throws Exception
	{
		// check if already @ pos
		if (s_pack_curOffset == addr)
			return;

		// check current offset
		if (s_pack_curOffset > addr)
		{ // seek from start
			// A forward-only stream cannot move back, so the current sub pack file is reopened and
			// addr, still absolute, is skipped from byte 0.
			pack_close();

			if (s_pack_subPack_curSubPack == 0)
				s_pack_is = ResourcesHelper.getResourceAsStream(s_pack_filename);
			else
				s_pack_is = ResourcesHelper.getResourceAsStream(s_pack_filename + "."
						+ s_pack_subPack_curSubPack);
		}
		else
		{ // seek from current position
			// Forward moves skip only the gap: at offset 40, seeking to 100 skips 60 bytes.
			addr -= s_pack_curOffset;
		}

		pack_skip(addr);
	}

	public static void pack_skip(int nb) throws Exception
	{
		if (nb == 0)
			return;

		// The scratch buffer is allocated once and reused; what it holds is discarded.
		if (s_pack_skipBuffer == null)
			s_pack_skipBuffer = new byte[PACK_SKIPBUFFERSIZE];

		while (nb > PACK_SKIPBUFFERSIZE)
		{
			pack_readFully(s_pack_skipBuffer, 0, PACK_SKIPBUFFERSIZE);
			nb -= PACK_SKIPBUFFERSIZE;
		}

		if (nb > 0)
			pack_readFully(s_pack_skipBuffer, 0, nb);
	}

	public static int pack_read() throws Exception
	{
		// -1 at end of stream leaves the counter unchanged.
		int read = s_pack_is.read();
		if (read >= 0)
			s_pack_curOffset++;
		return read;
	}

	public static int pack_read16() throws Exception
	{
		// The left call runs first, so the first byte read is the low byte.
		return (pack_read() & 0XFF) | (pack_read() & 0XFF) << 8;
	}

	public static int pack_read32() throws Exception
	{
		return (pack_read() & 0XFF) | (pack_read() & 0XFF) << 8
				| (pack_read() & 0XFF) << 16 | (pack_read() & 0XFF) << 24;
	}

	public static int pack_readFully(byte[] array, int offset, int length) throws Exception
	{
		int off = offset;
		int len = length;
		int read;
		while (len > 0)
		{
			// read may return fewer bytes than asked, so the loop continues from the new offset
			// until length bytes have arrived.
			read = s_pack_is.read(array, off, len);
			len -= read;
			off += read;
		}
		// The full length is added once after the loop, keeping the counter pack_seek relies on.
		s_pack_curOffset += length;
		return length;
	}

	public static Image createImage(byte[] src)
	{
		return Image.createImage(src, 0, src.length);
	}

	public static Image createImage(String path)
	{
		Image re = null;
		try
		{
			// Returns null when the path cannot be loaded.
			re = Image.createImage(path);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return re;
	}

	public void __数学相关函数__()
	{
	}

	/**

	 数学相关函数*/
	public static int rand(int min, int max)
	{
		// The result lies in [min, max), so max is returned only when it equals min. rand(3,7):
		// range 4, remainder 0 to 3, result 3 to 6.
		if (max == min)
			return max; // avoids divide by zero

		int rnd = s_rand.nextInt();
		// Negating keeps the remainder non-negative so the result does not drop below min.
		if (rnd < 0)
			rnd *= -1;

		int range = max - min;
		rnd = rnd % range;
		rnd += min;

		return (rnd);
	}

	public static boolean isPointInRect(int x, int y, short[] rect)
	{
		// rect is {left, top, right, bottom}, and all four edges count as inside.
		if (x < rect[0])
			return false;
		if (x > rect[2])
			return false;
		if (y < rect[1])
			return false;
		if (y > rect[3])
			return false;
		return true;
	}

	public static boolean isPointInRect(int x, int y, int rect_x, int rect_y, int rect_w, int rect_h)
	{
		if (x < rect_x)
			return false;
		// Edges are inclusive, so x equal to rect_x + rect_w is still inside.
		if (x > rect_x + rect_w)
			return false;
		if (y < rect_y)
			return false;
		if (y > rect_y + rect_h)
			return false;
		return true;
	}

	public static boolean isRectCrossing(short[] rect1, short[] rect2)
	{
		if (rect1 == null || rect2 == null)
		{
			return false;
		}
		// A rectangle whose two corners coincide never crosses anything, even when it lies inside
		// the other.
		if ((rect1[0] == rect1[2] && rect1[1] == rect1[3])
				|| (rect2[0] == rect2[2] && rect2[1] == rect2[3]))
		{
			return false;
		}
		// 如果两个矩形中较低的那个的上边线低于另一个矩形的下边线，则没有交集。
		if (rect1[0] > rect2[2])
			return false;
		if (rect1[2] < rect2[0])
			return false;
		if (rect1[1] > rect2[3])
			return false;
		if (rect1[3] < rect2[1])
			return false;
		// Touching edges count as crossing: {0,0,10,10} and {10,0,20,10} return true.
		return true;
	}

	public static final int MATH_TAN_40 = 215;

	public static final int MATH_TAN_20 = 90;

	public static final int MATH_TAN_60 = 443;

	/**********************************************
	 * 
	 * CosLut
	 * 
	 * 
	 */
	public static final int[] MATH_ARRAY_COS =
	{ 256, 255, 255, 255, 254, 254, 253, 252, 251, 249, 248, 246, 244, 243, 241, 238, // 0-15
			236, 234, 231, 228, 225, 222, 219, 216, 212, 209, 205, 201, 197, 193, 189, 185, // 16-31
			181, 176, 171, 167, 162, 157, 152, 147, 142, 136, 131, 126, 120, 115, 109, 103, // 32-47
			97, 92, 86, 80, 74, 68, 62, 56, 49, 43, 37, 31, 25, 18, 12, 6, // 48-63
			0, -6, -12, -18, -25, -31, -37, -43, -49, -56, -62, -68, -74, -80, -86, -92, // 64-79
			-97, -103, -109, -115, -120, -126, -131, -136, -142, -147, -152, -157, -162, -167, -171, -176, // 80-95
			-181, -185, -189, -193, -197, -201, -205, -209, -212, -216, -219, -222, -225, -228, -231, -234, // 96-111
			-236, -238, -241, -243, -244, -246, -248, -249, -251, -252, -253, -254, -254, -255, -255, -255, // 112-127
			-256, -255, -255, -255, -254, -254, -253, -252, -251, -249, -248, -246, -244, -243, -241, -238, // 128-143
			-236, -234, -231, -228, -225, -222, -219, -216, -212, -209, -205, -201, -197, -193, -189, -185, // 144-159
			-181, -176, -171, -167, -162, -157, -152, -147, -142, -136, -131, -126, -120, -115, -109, -103, // 160-175
			-97, -92, -86, -80, -74, -68, -62, -56, -49, -43, -37, -31, -25, -18, -12, -6, // 176-191
			0, 6, 12, 18, 25, 31, 37, 43, 49, 56, 62, 68, 74, 80, 86, 92, // 192-207
			97, 103, 109, 115, 120, 126, 131, 136, 142, 147, 152, 157, 162, 167, 171, 176, // 208-223
			181, 185, 189, 193, 197, 201, 205, 209, 212, 216, 219, 222, 225, 228, 231, 234, // 224-239
			236, 238, 241, 243, 244, 246, 248, 249, 251, 252, 253, 254, 254, 255, 255, 255 // 240-255
	};

	/**********************************************
	 * 
	 * TanLut
	 * 
	 * 
	 */
	public static final int[] MATH_ARRAY_TAN =
	{ 0, 1144, 2289, 3435, 4583, 5734, 6888, 8047, // 0 - 7
			9210, 10380, 11556, 12739, 13930, 15130, 16340, 17560, // 8 - 15
			18792, 20036, 21294, 22566, 23853, 25157, 26478, 27818, // 16 - 23
			29179, 30560, 31964, 33392, 34846, 36327, 37837, 39378, // 24 - 31
			40951, 42560, 44205, 45889, 47615, 49385, 51202, 53070, // 32 - 39
			54991, 56970, 59009, 61113, 63287, 65536, 67865, 70279, // 40 - 47
			72785, 75391, 78103, 80930, 83882, 86969, 90203, 93595, // 48 - 55
			97161, 100917, 104880, 109070, 113512, 118230, 123255, 128622, // 56 - 63
			134369, 140542, 147196, 154393, 162207, 170727, 180059, 190330, // 64 - 71
			201699, 214359, 228551, 244584, 262851, 283868, 308323, 337153, // 72 - 79
			371673, 413778, 466313, 533748, 623533, 749080, 937208, 1250501, // 80 -
																				// 87
			1876705, 3754555 // 88 - 89
	};

	public static int math_cos(int ang)
	{
		while (ang < 0)
			ang += 360;
		// The 256-entry table covers a full circle scaled by 256; degrees map by ang * 256 / 360,
		// truncated, so 60 gives index 42 and 131, close to 0.5 * 256. Negative angles are first
		// lifted by whole turns.
		return cUtil.MATH_ARRAY_COS[(ang % 360) * 256 / 360];
	}

	public static int math_sin(int ang)
	{
		// sin(a) = cos(90 - a); negative arguments such as 90 - 200 are normalised inside
		// math_cos.
		return math_cos(90 - ang);
	}

	/**
	 * Returns the angle of vector (x, y) in whole degrees from 0 to 359, with the signs of x and y
	 * picking the quadrant; points on an axis give exactly 0, 90, 180 or 270, and (0,0) gives 0.
	 */
	public static int math_tan(int x, int y)
	{
		int idx;
		int minusx = 0;
		int minusy = 0;
		int dn;

		if (x < 0)
		{
			x = 0 - x;
			minusx = 1;
		}
		if (y < 0)
		{
			y = 0 - y;
			minusy = 1;
		}

		if (x == 0)
		{
			if (y == 0)
				return 0;

			if (minusy == 1)
				return 270;

			return 90;
		}
		if (y == 0)
		{
			if (minusx == 1)
				return 180;
			return 0;
		}

		// 16.16 fixed point, matching MATH_ARRAY_TAN
		dn = (y << 16) / x;

		// Finds the first table angle whose tangent exceeds dn, rounding up: x = y = 1 gives dn
		// 65536, equal to entry 45, so idx is 46; anything steeper than entry 89 leaves idx at 90.
		for (idx = 1; idx < 90; idx++)
		{
			if (dn < MATH_ARRAY_TAN[idx])
				break;
		}

		if (minusx == 0)
		{
			if (minusy == 0)
				return idx;
			else
				return 360 - idx;
		}
		else
		{
			if (minusy == 0)
				return 180 - idx;
			else
				return 180 + idx;
		}
	}

	public static int math_abs(int x)
	{
		if (x < 0)
			return -x;
		else
			return x;
	}

	public void __物理相关函数__()
	{
	}

	// ********物理相关函数********
	// **********************************************************************************
	// Function: getDistance()
	// PURPOSE: < GLOBAL >
	// INPUT: dx-x轴相对距离
	// dy-y轴相对距离
	// RETURN: 两点间距离
	// **********************************************************************************
	public static int getDistance(int dx, int dy)
	{
		int min, max;
		if (dx < 0)
			dx = -dx;
		if (dy < 0)
			dy = -dy;

		if (dx < dy)
		{
			min = dx;
			max = dy;
		}
		else
		{
			min = dy;
			max = dx;
		}
		// Approximates sqrt(dx² + dy²) as (246 * max + 102 * min) / 256 using shifts: 256 + 8 - 16
		// - 2 = 246 and 128 - 32 + 8 - 2 = 102. For 3 and 4: (984 + 306) >> 8 = 5.
		return ((max << 8) + (max << 3) - (max << 4) - (max << 1) + (min << 7) - (min << 5) + (min << 3) - (min << 1)) >> 8;
	}

	public static boolean isNearEnough(int pointx, int pointy, int aimx, int aimy, int dis)
	{
		// A zero radius accepts every point; otherwise the test uses getDistance's approximation.
		if (dis == 0)
			return true;
		return cUtil.getDistance(pointx - aimx, pointy - aimy) <= dis;
	}

	/**
	 * 此函数确定斜边上一点在二维平常上所对应的点的y坐标
	 * 
	 * @param dx
	 *            矩形x方向单位长度
	 * @param dy
	 *            矩形y方向单位长度
	 * @param n
	 *            坐标基准（相对全局）
	 * @param xi
	 *            某一坐标x
	 * @return 有xi所求得的y坐标
	 */
	public static int caluleRectYi(int dx, int dy, int n, int xi)
	{
		// Multiplies before dividing to keep precision: dx 4, dy 3, n 10, xi 6 give 18 / 4 = 4,
		// plus 10 = 14; dx 0 throws ArithmeticException.
		return (dy * xi / dx) + n;
	}

	public void __系统函数__()
	{
	}

	// ********系统函数********
	// **********************************************************************************
	// Function: system_gc()
	// PURPOSE: < GLOBAL >
	// **********************************************************************************
	public static void system_gc()
	{
		System.gc();
	}

	// ********测试函数********
	// **********************************************************************************
	// Function: Log()
	// PURPOSE: < TESTING >
	// **********************************************************************************
	public static void Log(String msg)
	{
		System.out.println(msg);
	}

	public static final int FIXED_PRECISION = 8;

	public static Image scaleImage(Image srcImg, int desW, int desH)
	{
		int srcW = srcImg.getWidth();
		int srcH = srcImg.getHeight();

		int[] srcBuf = new int[srcW * srcH];
		srcImg.getRGB(srcBuf, 0, srcW, 0, 0, srcW, srcH);

		// tabY and tabX map each destination row and column to a source index for
		// nearest-neighbour sampling.
		short[] tabY = new short[desH];
		short[] tabX = new short[desW];

		int sb = 0, db = 0, tems = 0, temd = 0;
		int distance = 0;
		if (srcH > desH)
			distance = srcH;
		else
			distance = desH;
		// Both counters grow by their own size over distance + 1 steps in a Bresenham-style walk:
		// sb moves when tems passes distance, db when temd does, and tabY[db] keeps the last sb
		// seen. srcH 2, desH 4 gives {0,0,1,1}; srcH 4, desH 2 gives {1,3}.
		for (int i = 0; i <= distance; i++)
		{
			tabY[db] = (short) sb;
			tems += srcH;
			temd += desH;
			if (tems > distance)
			{
				tems = tems - distance;
				sb++;
			}
			if (temd > distance)
			{
				temd = temd - distance;
				db++;
			}
		}

		sb = 0;
		db = 0;
		tems = 0;
		temd = 0;

		if (srcW > desW)
			distance = srcW;
		else
			distance = desW;
		for (int i = 0; i <= distance; i++)
		{
			tabX[db] = (short) sb;
			tems += srcW;
			temd += desW;
			if (tems > distance)
			{
				tems = tems - distance;
				sb++;
			}
			if (temd > distance)
			{
				temd = temd - distance;
				db++;
			}
		}

		int[] desBuf = new int[desW * desH];

		int row;
		int col;
		int dx, dy, sy;
		dx = dy = sy = 0;

		int oldy = -1;

		// A row that maps to the same source row as the one above is copied from the finished
		// destination row instead of being sampled again.
		for (row = 0; row < desH; row++)
		{
			if (oldy != tabY[row])
			{
				for (col = 0; col < desW; col++)
				{
					desBuf[dy + dx] = srcBuf[tabX[col] + sy];

					dx++;
				}
				dx = 0;
				// sy is read before it advances, so a new row samples the source row just after
				// the previous table value, row 0 first; tabY {0,0,1,1} reads rows 0 and 1, tabY
				// {1,3} reads rows 0 and 2.
				sy = sy + ((tabY[row] - oldy) * srcW);
			}
			else
			{
				System.arraycopy(desBuf, dy - desW, desBuf, dy, desW);
			}

			oldy = tabY[row];
			dy += desW;
		}

		// processAlpha is false, so the result is opaque, unlike zoomImage, which builds the same
		// pixels with alpha kept.
		return Image.createRGBImage(desBuf, desW, desH, false);
	}

	public static Image getImageBound(Image srcImg, int color)
	{
		int srcW = srcImg.getWidth();
		int srcH = srcImg.getHeight();
		int[] srcBuf = new int[srcW * srcH];
		int[] desBuf = new int[srcW * srcH];
		srcImg.getRGB(srcBuf, 0, srcW, 0, 0, srcW, srcH);
		for (int i = 0; i < srcBuf.length; i++)
		{
			// Every pixel with any non-zero alpha becomes color; the rest stay 0, fully
			// transparent once alpha is enabled, giving a one-colour silhouette.
			if (((srcBuf[i] >> 24) & 0xFF) != 0)
			{
				desBuf[i] = color;
			}
		}
		return Image.createRGBImage(desBuf, srcW, srcH, true);
	}

	public static final Image zoomImage(Image srcImg, int desW, int desH)
	{
		// ------------------------image to buffer------------------
		int srcW = srcImg.getWidth();
		int srcH = srcImg.getHeight();
		int[] srcBuf = new int[srcW * srcH];
		srcImg.getRGB(srcBuf, 0, srcW, 0, 0, srcW, srcH);

		// Builds the same row and column tables as scaleImage; the worked tables there apply here
		// too.
		short[] tabY = new short[desH];
		short[] tabX = new short[desW];

		int sb = 0, db = 0, tems = 0, temd = 0;
		int distance = 0;
		if (srcH > desH)
			distance = srcH;
		else
			distance = desH;
		for (int i = 0; i <= distance; i++)
		{
			tabY[db] = (short) sb;
			tems += srcH;
			temd += desH;
			if (tems > distance)
			{
				tems = tems - distance;
				sb++;
			}
			if (temd > distance)
			{
				temd = temd - distance;
				db++;
			}
		}

		sb = 0;
		db = 0;
		tems = 0;
		temd = 0;

		if (srcW > desW)
			distance = srcW;
		else
			distance = desW;
		for (int i = 0; i <= distance; i++)
		{
			tabX[db] = (short) sb;
			tems += srcW;
			temd += desW;
			if (tems > distance)
			{
				tems = tems - distance;
				sb++;
			}
			if (temd > distance)
			{
				temd = temd - distance;
				db++;
			}
		}

		int[] desBuf = new int[desW * desH];

		int row;
		int col;
		int dx, dy, sy;
		dx = dy = sy = 0;
		int oldy = -1;

		for (row = 0; row < desH; row++)
		{
			if (oldy != tabY[row])
			{
				for (col = 0; col < desW; col++)
				{
					desBuf[dy + dx] = srcBuf[tabX[col] + sy];

					dx++;
				}
				dx = 0;
				sy = sy + ((tabY[row] - oldy) * srcW);
			}
			else
			{
				System.arraycopy(desBuf, dy - desW, desBuf, dy, desW);
			}

			oldy = tabY[row];
			dy += desW;
		}

		// Keeping the alpha channel is what sets this result apart from scaleImage's.
		return Image.createRGBImage(desBuf, desW, desH, true);
	}
}
