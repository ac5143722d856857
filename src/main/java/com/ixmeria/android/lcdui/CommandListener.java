package com.ixmeria.android.lcdui;

/**
 * <p>
 * 命令监听接口
 * </p>
 * <p>
 * Canvas对象可设置一个CommandListener,当系统中预定义的或程序中自定义的命令被触发(Command)时,
 * 可被此接口处理(实现commandAction(Command command,Canvas canvas)方法)
 * </p>
 * 
 */
public interface CommandListener {
	
	/**
	 * 命令处理方法,一般当命令被触发(Command)时调用
	 * @param command 命令(系统预定义的或程序自定义的)
	 * @param canvas 在哪个画布上触发的命令
	 */
	public void commandAction(Command command, Canvas canvas);
}
