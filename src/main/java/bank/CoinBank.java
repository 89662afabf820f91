package bank;

/**
 * What the game shows of the coin bank: whether there are coins to take out, and how many.
 */
public final class CoinBank {

    public static final CoinBank INSTANCE = new CoinBank();

    private CoinBank() {
    }

    /** Whether the storage pool has coins to take out (the game shows a tip then). */
    public boolean getCoinCount() {
        return getCashValue() > 0;
    }

    /** The gold coins in the storage pool. */
    public int getCashValue() {
        return BankInfoHolder.INSTANCE.getBankBean().getStoragePoolGoldCoinTotal();
    }
}
