/*
 * Checks the RcuKeyMapper singleton, set up from the application by init, turning remote key
 * codes, global keys, intents and search requests into action codes. Expected codes come from
 * getActionCode by action name, so the tests check mappings rather than numbers.
 */
package keymapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RcuKeyMapperTest {
	/**
	 * One shared instance from getInstance; initialized calls init on it again at the start of
	 * every test.
	 */
	private static RcuKeyMapper mapper;

	@BeforeClass
	public static void loadAssets() {
		mapper = RcuKeyMapper.getInstance();
	}

	private RcuKeyMapper initialized() {
		mapper.init(RuntimeEnvironment.getApplication());
		return mapper;
	}

	@Test
	public void remoteKeysTurnIntoActionsFromTheAssets() {
		final RcuKeyMapper m = initialized();
		assertEquals(mapper.getActionCode("Ok"), m.getKeyAction(KeyEvent.KEYCODE_DPAD_CENTER));
		assertEquals(mapper.getActionCode("Play"), m.getKeyAction(KeyEvent.KEYCODE_MEDIA_PLAY));
		assertNull(m.getKeyAction(KeyEvent.KEYCODE_VOLUME_UP));
	}

	@Test
	public void foregroundOnlyGlobalKeyIsIgnoredInTheBackground() {
		final RcuKeyMapper m = initialized();
		assertEquals(m.getActionCode("OpenSearch"), m.getGlobalKeyAction(KeyEvent.KEYCODE_SEARCH, true));
		// The flag is whether the app is in the foreground: search maps only then, while guide
		// maps even in the background.
		assertNull(m.getGlobalKeyAction(KeyEvent.KEYCODE_SEARCH, false));
		assertEquals(m.getActionCode("OpenGuide"), m.getGlobalKeyAction(KeyEvent.KEYCODE_GUIDE, false));
	}

	@Test
	public void intentNeedsItsCategoryAndSearchFallsBackToHome() {
		final RcuKeyMapper m = initialized();
		final Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		assertEquals(m.getActionCode("OpenHome"), m.getIntentAction(home, true));
		assertNull(m.getIntentAction(new Intent(Intent.ACTION_MAIN), true));
		assertEquals(m.getActionCode("StartPlayback"), m.getSearchAction("startPlayback", "Channel"));
		// A startPlayback search of type Title falls back to OpenHome, whereas type Channel starts
		// playback.
		assertEquals(m.getActionCode("OpenHome"), m.getSearchAction("startPlayback", "Title"));
	}
}
