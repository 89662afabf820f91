package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hjq.http.R;

import org.junit.Test;

import java.util.Arrays;

/** The cash-out screen's first opening: a guide to the country button (its own run: the guide shows once per install). */
public class GuideTest extends CashHost {

    @Test
    public void firstOpenGuidesToTheCountry() throws Exception {
        call("launchCash");
        assertTrue(texts(screen()).contains("Choose the country of your account first."));
        touch(screen().findViewById(R.id.withdraw_guide_country_layout));
        settle();
        assertFalse(texts(screen()).contains("Choose the country of your account first."));
        pick("Indonesia");
        assertTrue(texts(screen()).containsAll(Arrays.asList("Indonesia", "IDR")));
    }
}
