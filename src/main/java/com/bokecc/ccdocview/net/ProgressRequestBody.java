package com.bokecc.ccdocview.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps another RequestBody and reports upload progress as bytes pass through to the real sink.
 */
public class ProgressRequestBody extends RequestBody {

    /** 实际的待包装请求体 **/
    private final RequestBody requestBody;
    /** 进度回调接口 **/
    private final ProgressListener progressListener;
    //包装完成的BufferedSink
    private BufferedSink bufferedSink;

    /**
     * 构造函数,赋值
     * 
     * @param requestBody 待包装的请求体
     * @param progressListener 回调接口
     */
    public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    /** 重写调用实际的请求体的contentType **/
    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    /** 重写调用实际的请求体的contentLength **/
    @Override
    public long contentLength() {
        try {
            return requestBody.contentLength();
        } catch (IOException e) {
            // -1 is the usual "length unknown" value for a request body.
            return -1;
        }
    }

    /** 重写进行写入 **/
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        //包装完成的BufferedSink
        bufferedSink = Okio.buffer(sink(sink));
        //写入
        requestBody.writeTo(bufferedSink);
        //必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();
    }

    /** 写入，回调进度接口 **/
    private Sink sink(Sink sink) {
        // The counters live in this per-writeTo sink, so a repeated write of the body starts again
        // from zero.
        return new ForwardingSink(sink) {
            //当前写入字节数
            long bytesWritten = 0L;
            boolean firstWrite = true;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                //增加当前写入的字节数
                bytesWritten += byteCount;
                // The first chunk reports onProgressStart before its progress. With a length of 100
                // written as 60 then 40, the calls are start(100), changed(60,100), then finish; a
                // body sent in a single write gives start then finish.
                if (firstWrite) {
                    progressListener.onProgressStart(contentLength() >= 0 ? contentLength() : -1);
                    firstWrite = false;
                }
                //回调
                if (contentLength() > 0 && bytesWritten == contentLength()) {
                    // Finish fires only when the total hits the length exactly;
                    // onProgressChanged is never called with bytesWritten equal to the length.
                    progressListener.onProgressFinish();
                } else if (contentLength() < 0) {
                    progressListener.onProgressChanged(bytesWritten, -1);
                } else {
                    progressListener.onProgressChanged(bytesWritten, contentLength());
                }
            }
        };
    }
}
