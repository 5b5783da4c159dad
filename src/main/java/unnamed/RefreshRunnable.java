/*
 * Wraps RefreshHost.refresh so that it can be posted or scheduled as a Runnable.
 */
package unnamed;

class RefreshRunnable implements Runnable{

    final RefreshHost refreshHost;

    RefreshRunnable(RefreshHost refreshHost){
        this.refreshHost = refreshHost;
    }

    @Override
    public void run() {
        refreshHost.refresh();
    }
}
