/*
 * A modal file browser rooted at external storage. It lists a directory on a ListFilesThread,
 * receives the result on the UI thread through FilePickerHandler, and lets the user mark one file
 * and confirm it. Its package-private fields (files, selectedIndex, currentPath, rootPath,
 * selectedFile, adapter, handler) are state shared with the separate listener, thread and handler
 * classes, which read and write them directly. The initial load, the back button and directory
 * clicks all go through loadDirectory. On confirm, the file's name goes into the optional pathView
 * and its absolute path to the optional OnFileSelectedListener.
 */
package com.dorsazo.devtool.widget.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldelor.devtool.LayoutIds;
import com.teldelor.devtool.ViewIds;
import com.dorsazo.devtool.error.AppException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件选择器对话框
 */
@SuppressLint("HandlerLeak")
public class FilePickerDialog extends Dialog {
	/**文件列表*/
	List<FileItem> files;
	/**选中的文件*/
	File selectedFile;
	/**显示选中文件名的文本框*/
	TextView pathView;
	/**当前选中的行index*/
	int selectedIndex;
	/**存储卡根目录*/
	String rootPath;
	/**当前目录*/
	String currentPath;
	/**完成操作消息*/
	static final int MSG_DONE = 1;
	/**正在获取文件*/
	static final int MSG_LOADING = MSG_DONE+1;
	/**操作失败*/
	static final int MSG_FAILED = -1;
	/**返回按钮*/
	ImageButton backButton;
	/**路径显示的文本*/
	TextView pathText;
	/**文件列表适配器*/
	FileAdapter adapter;
	/**处理文件加载消息的Handler*/
	Handler handler;
	/**等待对话框*/
	ProgressDialog progressDialog;
	/**确定按钮*/
	private Button okButton;
	/**取消按钮*/
	private Button cancelButton;
	/**文件列表的ListView*/
	private ListView listView;
	/**事件监听*/
	OnFileSelectedListener listener;
	
	/**
	 * Constructor.
	 * @param context
	 */
	public FilePickerDialog(Context context) {
		super(context);
		listener = null;
        initView();
    }

	/**
	 * Constructor.
	 * @param context
	 * @param pathView
	 */
	public FilePickerDialog(Context context, TextView pathView) {
        // pathView is assigned before initView so that initView can clear its text.
        super(context);
        this.pathView = pathView;
        listener = null;
        initView();
    }

	/**
	 * Constructor.
	 * @param context
	 * @param pathView
	 * @param listener
	 */
    public FilePickerDialog(Context context, TextView pathView, OnFileSelectedListener listener) {
        super(context);
        this.pathView = pathView;
        this.listener = listener;
        initView();
    }
    
	/**
	 * Constructor.
	 * @param context
	 * @param listener
	 */
    public FilePickerDialog(Context context, OnFileSelectedListener listener) {
        super(context);
        this.listener = listener;
        initView();
    }

	/**
	 * 加载path目录下的所有文件
	 * @param path
	 */
	final void loadDirectory(File path) {
        //刷新的时候默认选中项是-1
        selectedIndex = -1;
        // currentPath is set before the thread starts because the handler compares it with
        // rootPath and builds the breadcrumb from it.
        currentPath = path.getAbsolutePath();
        progressDialog.setMessage("请稍后...");
        // The progress dialog cannot be cancelled and stays up until the handler receives MSG_DONE
        // or MSG_FAILED.
        progressDialog.show();
        // Each call starts its own listing thread, and its result reaches the list only through
        // handler messages.
        ListFilesThread loadFilesThread = new ListFilesThread(this, path);
        loadFilesThread.start();
    }

    /**
	 * 初始化界面和监听器
	 */
	private void initView() {
		File sdcardDir = null;
    	View view = View.inflate(getContext(), LayoutIds.file_picker_dialog, null);
    	// Android requires window features to be requested before setContentView, otherwise the
    	// call throws.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(view);
    	
		setTitle("请选择文件");
        okButton = (Button) view.findViewById(ViewIds.file_picker_dialog_ok);
        cancelButton = (Button) view.findViewById(ViewIds.file_picker_dialog_cancel);
        backButton = (ImageButton)view.findViewById(ViewIds.file_picker_dialog_back);
        pathText = (TextView)view.findViewById(ViewIds.file_picker_dialog_txt_path);
        listView = (ListView)view.findViewById(ViewIds.file_picker_dialog_listview);
        
        // The adapter holds this same list instance. FilePickerHandler clears and refills it on the
        // UI thread rather than replacing it, so the adapter keeps seeing the current files.
        files = new ArrayList<FileItem>();
        adapter = new FileAdapter(getContext(), files);
        listView.setAdapter(adapter);
        selectedFile = null;
        currentPath = "";
        rootPath = "";
        selectedIndex = -1;
        if(pathView !=null)
        	pathView.setText("");
        
        // Must run before the loadDirectory call below, which uses progressDialog and handler.
        initProgress();
        initOkButton();
        initCancelButton();
        initBackButton();
        initListView();
        // If the storage directory cannot be obtained, a toast is shown, rootPath stays empty and
        // no listing starts.
        try {
	        sdcardDir = Environment.getExternalStorageDirectory();
	        rootPath = sdcardDir.getAbsolutePath();
		} catch (Exception ex) {
			Toast.makeText(getContext(), "无法获取存储卡路径："+AppException.describeException(ex), Toast.LENGTH_LONG).show();
		}
        if (sdcardDir !=null) {
        	loadDirectory(sdcardDir);
        }
	}
	
	/**
	 * 进度框的初始化
	 */
	private void initProgress() {
		progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        handler = new FilePickerHandler(this);
	}
	
	/**
	 * 取消按钮监听
	 */
	private void initCancelButton() {
    	cancelButton.setOnClickListener(new CancelClickListener(this));	
	}

	/**
	 * 确定按钮监听
	 */
	private void initOkButton() {
		okButton.setOnClickListener(new OkClickListener(this));
	}
	
	/**
	 * 返回按钮监听
	 */
	private void initBackButton() {
		backButton.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * 列表项点击事件
	 */
	private void initListView() {
		listView.setOnItemClickListener(new ItemClickListener(this));
    }

	/**
	 * @return 选中的文件
	 */
	public File getSelectedFile() {
		return selectedFile;
    }
	
	/**
	 * 清除选中
	 */
	public void clearSelection() {
		if(pathView!=null)
			pathView.setText("");
		selectedFile = null;
		// -1 means no row is marked; otherwise that row is unmarked and the list is redrawn.
		if(selectedIndex != -1) {
			files.get(selectedIndex).setSelected(false);
			adapter.notifyDataSetChanged();
			selectedIndex = -1;
		}
	}
}
