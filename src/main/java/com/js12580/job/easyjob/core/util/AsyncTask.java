package com.js12580.job.easyjob.core.util;

/**
 * 异步任务: 由 Android 的 AsyncTask 执行
 */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
