/*
 * Runs an AsyncTaskLoader's load through the task pool. doInBackground calls the loader's
 * loadInBackground and keeps the result. onPostExecute then delivers it, or onCancelled reports it
 * as canceled; both count down a one-shot latch in finally, so the latch is released even if the
 * loader throws. run clears loading and forces a new load.
 */
package unnamed;

import android.support.v4.content.AsyncTaskLoader;

import java.util.concurrent.CountDownLatch;

public final class LoaderTask extends BaseAsyncTask implements Runnable {

	final AsyncTaskLoader loader;
	Object result;
	private CountDownLatch latch = new CountDownLatch(1);
	public boolean loading;

	public LoaderTask(AsyncTaskLoader asyncTaskLoader) {
		loader = asyncTaskLoader;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Object doInBackground(Object[] args) {
		return loadInBackground((Void[]) args);
	}

	protected Object loadInBackground(Void... params) {
		result = loader.loadInBackground();
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onPostExecute(Object results) {
        try {
            loader.deliverResult(results);
        } finally {
            latch.countDown();
        }
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCancelled() {
		try {
			loader.onCanceled(result);
		} finally {
			latch.countDown();
		}
	}

	@Override
	public void run() {
		loading = false;
		loader.forceLoad();
	}

}
