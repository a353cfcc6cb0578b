// Stand-in for the rules engine, which is not here.
package nz.co.renvilin.validationengine;

import java.util.ArrayList;

public class ListeningArray<E> extends ArrayList<E>
{
	private static final long serialVersionUID = 1L;

	private Runnable listener;

	public void setListener(Runnable listener)
	{
		this.listener = listener;
	}

	@Override
	public boolean add(E e)
	{
		boolean added = super.add(e);
		changed();
		return added;
	}

	@Override
	public boolean remove(Object o)
	{
		boolean removed = super.remove(o);
		changed();
		return removed;
	}

	private void changed()
	{
		if (listener != null)
		{
			listener.run();
		}
	}
}
