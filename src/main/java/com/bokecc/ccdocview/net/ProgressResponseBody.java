/*
 * Wraps an OkHttp response body so that reading its content reports progress to a
 * ProgressListener. Content type and length come straight from the wrapped body. source() wraps
 * the wrapped body's source once in a counting ForwardingSource and caches it. Each read adds to
 * the running total and calls the listener: start before the first result, changed after each
 * chunk of data, and finish when the source reports end of stream.
 */
package com.bokecc.ccdocview.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    /** 实际待包装的响应体 **/
    private final ResponseBody          responseBody;
    /** 进度回调接口 **/
    private final ProgressListener progressListener;

    //包装完成的BufferedSource
    private BufferedSource              bufferedSource;

    /**
     * 构造函数,赋值
     * 
     * @param responseBody 待包装的响应体
     * @param progressListener 回调接口
     */
    ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    /** 重写调用实际的响应体的contentType **/
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    /** 重写调用实际的响应体的contentLength **/
    @Override
    public long contentLength() {
        // 返回总大小
        return responseBody.contentLength();
    }

    /** 重写进行包装source **/
    @Override
    public BufferedSource source() {
        // Cached, so repeated calls return the same counting stream and the total keeps growing
        // across all readers.
        if (bufferedSource == null) {
            //包装完成的BufferedSource
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    /** 读取,回调进度接口 **/
    private Source source(Source source) {
        return new ForwardingSource(source) {
            // 当前读取字节数
            long totalRead = 0L;
            boolean firstRead = true;
            boolean finished = false;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                //读取，如果读取完成了bytesRead会返回-1
                long bytesRead = super.read(sink, byteCount);
                // Start fires on the first read even if that read returns -1 at once, so an empty
                // body gives start and then finish, with no changed call.
                if (totalRead == 0 && firstRead){
                    progressListener.onProgressStart(contentLength() < 0 ? -1 : contentLength());
                    firstRead = false;
                }
                // -1 means the source is exhausted. Finish fires on the first such read only.
                if (bytesRead == -1){
                    //读取完成
                    if (!finished) {
                        finished = true;
                        progressListener.onProgressFinish();
                    }
                } else if(contentLength() < 0) {
                    // With an unknown length, the first argument is the bytes read so far.
                    totalRead += bytesRead;
                    progressListener.onProgressChanged(totalRead, -1);
                }else {
                    // Example: a length of 100 read as 60, then 40, then -1 gives start(100),
                    // changed(60,100), changed(100,100), then finish.
                    totalRead += bytesRead;
                    //回调
                    progressListener.onProgressChanged(totalRead, contentLength());
                }
                return bytesRead;
            }
        };
    }
}
