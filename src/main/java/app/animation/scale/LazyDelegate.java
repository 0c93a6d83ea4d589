package app.animation.scale;

/**
 * Delegates every call to the instance held in a state created from the given one.
 */
public final class LazyDelegate implements e0.n2_2 {
	public final e1.n1_2 delegate;

	@Override
	public final int a(p3.c_2 density) {
		// Each call reads the state's current value, so all four methods forward to whichever
		// instance the state holds right then.
		return ((e0.n2_2) delegate.getValue()).a(density);
	}

	@Override
	public final int b(p3.c_2 density, p3.m_2 constraints) {
		return ((e0.n2_2) delegate.getValue()).b(density, constraints);
	}

	@Override
	public final int c(p3.c_2 density, p3.m_2 constraints) {
		return ((e0.n2_2) delegate.getValue()).c(density, constraints);
	}

	@Override
	public final int d(p3.c_2 density) {
		return ((e0.n2_2) delegate.getValue()).d(density);
	}

	public LazyDelegate(e0.n2_2 intrinsicMeasurable) {
		this.delegate = e1.v_2.A(intrinsicMeasurable);
	}
}
