// Stand-in for the platform's distributed lock, in this process.
package kd.bos.dlock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class DLock extends ReentrantLock {

    private static final Map<String, DLock> LOCKS = new ConcurrentHashMap<>();

    public static DLock create(String name) {
        return LOCKS.computeIfAbsent(name, key -> new DLock());
    }

    public boolean tryLock(long timeoutMillis) throws InterruptedException {
        return tryLock(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void unlock() {
        if (isHeldByCurrentThread()) {
            super.unlock();
        }
    }
}
