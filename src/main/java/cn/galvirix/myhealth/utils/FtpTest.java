/*
 * Uploads a local file to an FTP server with Apache Commons Net. main starts uploadFile, a
 * blocking run on hard-coded server, account, directory and file values. ftpUpload takes those
 * values as parameters and does the same work on a new thread, adding passive mode and a larger
 * buffer. Both connect, log in, change directory, switch to binary and store the file under its
 * local name, then disconnect in a finally block.
 */
package cn.galvirix.myhealth.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTPClient;

public class FtpTest {
    public static void main(String[] args) {
        uploadFile();
    }

    public static void uploadFile(){
        String userName = "img";
        String userPassword = "YOUR_FTP_PASSWORD";
        String server = "203.0.113.10";
        String path = "/home/img/";
        FTPClient ftpClient = new FTPClient();
        try {
            File file = new File("/Users/sampleuser/Desktop/test.png");
            InputStream is = new FileInputStream(file);
            ftpClient.connect(server);
            ftpClient.login(userName, userPassword);
            ftpClient.changeWorkingDirectory(path);//先进入服务器 ，然后进入指定的目录
            // Binary mode sends the bytes unchanged; the default ASCII type may rewrite line
            // endings and so alter image files.
            ftpClient.setFileType(org.apache.commons.net.ftp.FTPClient.BINARY_FILE_TYPE);//设置成二进制类型
            ftpClient.storeFile(file.getName(), is);//上传文件
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Disconnects only when a connection exists. Any failure above is printed and not
            // rethrown, so the caller gets no signal of success or failure.
            if (ftpClient.isConnected()) {
                try {
                    ftpClient.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
    //url：FTP服务器的地址
    //username：FTP服务器的登陆用户名
    //password：FTP服务器的登陆密码
    //remotePath：FTP服务器上的相对路径
    //fileNamePath：上传文件路径（包括上传文件名）
    public void ftpUpload(final String url, final String username, final String password, final String remotePath, final String fileNamePath) {
        // Returns at once: the upload runs on a new thread, which keeps network work off the
        // caller's thread. The outcome appears only in the log.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("ftp","开始联网");
                FTPClient ftpClient=new FTPClient();
                try {
                    File file = new File(fileNamePath);
                    InputStream is = new FileInputStream(file);
                    ftpClient.connect(url);
                    ftpClient.login(username, password);
                    // In passive mode the client opens the data connection, which passes more
                    // easily through NAT and firewalls on mobile networks.
                    ftpClient.enterLocalPassiveMode();//设置被动模式，开通一个端口来传输数据
                    // Transfer buffer of 1024 * 30 = 30720 bytes.
                    ftpClient.setBufferSize(1024 * 30);
                    ftpClient.changeWorkingDirectory(remotePath);//先进入服务器 ，然后进入指定的目录
                    ftpClient.setFileType(org.apache.commons.net.ftp.FTPClient.BINARY_FILE_TYPE);//设置成二进制类型
                    ftpClient.storeFile(file.getName(), is);//上传文件
                    is.close();
                    Log.e("ftp","上传完成");
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("ftp", "FTP客户端出错！", e);
                } finally {
                    try {
                        ftpClient.disconnect();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("ftp", "关闭FTP连接发生异常！", e);
                    }
                }

            }
        }).start();

    }
}
