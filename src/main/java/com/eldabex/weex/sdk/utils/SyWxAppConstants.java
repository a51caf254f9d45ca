/*
 * Holds the shared names, message codes and preference keys for the Weex package flow. That flow
 * copies the bundled assets zip, unzips it, downloads updates and parses the router files. The
 * values are only declared here.
 */
package com.eldabex.weex.sdk.utils;

public class SyWxAppConstants {

    public final static String TAG="SyWeex";



    /*****************页面路由相关定义参数***********************/


    public final static  String SY_WEEX_ASSETS_FILE_NAME="weex.zip";//默认asset下的weex.zip包名称
    /**
     * Entry prefix inside the zip; SY_WEEX_UPDATE_ROUTER_NAME below sits under this same folder.
     */
    public final static  String SY_WEEX_ZIP_PARENT_FILE_NAME="weex/";//weex.zip内的文件夹
    public final static  String SY_WEEX_SDCARD_FOLDER_NAME="/SyWeex";//解压在SD下的文件夹



    /*****************更新界面的相关定义参数***********************/

    public final static  int COPY_ASSETS_TO_SDCARD=0X0001;//复制assets到sd卡


    /**
     * The step codes 1, 2, 3, 4 and 11 are all distinct, so a handler switching on them can tell
     * the steps apart.
     */
    public final static  int UNZIP_SDCARD_WEEXZIP=0X0002;//解压sd卡上的weex.zip



    public final static  int UPDE_ZIP_TO_SDCARD=11;//更新zip包下载到sd卡上


    public final static  int PARSE_ASSETS_ROUTER_FILE_CHECKOUT=0X0003;//解析assets上weex.zip的路由文件


    public final static  int PARSE_UPDATE_ROUTER_FILE_CHECKOUT=0X0004;//解析更新包的路由文件




   /**
    * Package kinds: 2 means full and 1 means incremental.
    */
   public final static int IS_ALL_PACKAGE=2;//整包

    public final static int IS_INCREMENTAL_PACKAGE=1;//增量包






    /**********sp相关定义*********/

    public final static  String SY_WEEX_SP_UPDATE_FLAG="update_flag";//在线的weex是否更新的flag





    /**
     * Kept with the update flag so a stored checksum can be compared against a later download.
     */
    public final static  String SY_WEEX_SP_DOWNLOAD_MD5="download_Md5";//在线的weex压缩包的md5





    //下载的更新zip包名称
    public final static String SY_WEEX_DOWNLOAD_ZIP_NAME ="weex_updata.zip";




    //更新包解压的文件夹
    public final static  String SY_WEEX_UPDATE_UNZIP_SDCARD_FOLDER_NAME="/update_weex";




    ///更新路由的zip上的router.txt名称
    public final static  String SY_WEEX_UPDATE_ROUTER_NAME="weex/router.txt";





   public final static String SY_WEEX_UPDATE_URL = "https://app-grayrelease.example/weex";//默认更新资源路径
   



    /**
     * Same preference store family as the keys above; read and written through
     * SyWxSharedPreferenceUtil.
     */
    public final static String  SY_WEEX_JS_VERSIONS_KEY="weex_js_versions";//缓存在sp中的js资源的变化key

}
