package k.o;

import k.j_2;

public final class a_2 {

	public static final a_3 a = new a_3();

	/**
	 * b does nothing and a always returns true, so instances hold no state.
	 */
	public static final class a_3 implements j_2 {

		@Override
		public void b() {
		}

		@Override
		public boolean a() {
			return true;
		}

	}

}
