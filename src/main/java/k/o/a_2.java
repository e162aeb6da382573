package k.o;

import rx.Subscription;

public final class a_2 {

	public static final a_3 a = new a_3();

	/**
	 * b does nothing and a always returns true, so instances hold no state.
	 */
	public static final class a_3 implements Subscription {

		@Override
		public void unsubscribe() {
		}

		@Override
		public boolean isUnsubscribed() {
			return true;
		}

	}

}
