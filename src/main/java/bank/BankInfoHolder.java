package bank;

import com.hjq.bean.BankBean;

/**
 * Holds the last coin-bank state the server sent (freeze pool and storage pool totals) and when the
 * freeze pool unlocks; ExtractDialog reads it after each freezePoolInfo request.
 */
public final class BankInfoHolder {

    public static final BankInfoHolder INSTANCE = new BankInfoHolder();

    private BankBean bankBean = new BankBean();

    /** When the freeze pool unlocks, in System.currentTimeMillis() terms. */
    private long freezeEndMillis;

    private BankInfoHolder() {
    }

    public BankBean getBankBean() {
        return bankBean;
    }

    public void setBankBean(BankBean bankBean) {
        if (bankBean != null) {
            this.bankBean = bankBean;
        }
    }

    /** Seconds left until the freeze pool unlocks; 0 once it has. */
    public long getFreezeTime() {
        long left = freezeEndMillis - System.currentTimeMillis();
        return left <= 0 ? 0 : (left + 999) / 1000;
    }

    /** Starts the freeze countdown: the pool unlocks after the given number of seconds. */
    public void setFreezeTime(long seconds) {
        freezeEndMillis = System.currentTimeMillis() + Math.max(0, seconds) * 1000;
    }
}
