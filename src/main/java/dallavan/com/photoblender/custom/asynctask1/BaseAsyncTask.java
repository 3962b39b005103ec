package dallavan.com.photoblender.custom.asynctask1;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * Base of the editors' background tasks: an AsyncTask run on the shared thread pool.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /** The pool the editors load and save on. */
    public static final Executor EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;
}
