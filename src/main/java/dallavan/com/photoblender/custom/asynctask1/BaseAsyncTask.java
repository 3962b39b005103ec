package dallavan.com.photoblender.custom.asynctask1;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * Base of the editors' background tasks: work in doInBackground, results on the main thread.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /** Runs tasks in parallel, so a slow decode does not hold up the others. */
    public static final Executor EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;
}
