// Stand-in for the rules engine, which is not here.
package nz.co.renvilin.rules;

import java.util.List;

import nz.co.renvilin.validationengine.ListeningArray;
import nz.co.renvilin.validationengine.ProxyField;

public class Operations
{
	private final RuleSession session;

	public Operations(RuleSession session)
	{
		this.session = session;
	}

	public Double sum(List<ProxyField> fields) throws UnKnownFieldValueException
	{
		double sum = 0;
		for (ProxyField field : fields)
		{
			sum += (Double) new RuleProxyField(field).getValue();
		}
		return sum;
	}

	public String concat(String first, String second)
	{
		return first + second;
	}

	public Long count(ListeningArray<?> array)
	{
		return (long) array.size();
	}

	/**
	 * True when value is greater than limit.
	 */
	public boolean gt(Long limit, Long value)
	{
		return value > limit;
	}

	public void checkTrue(boolean condition) throws NotTrueException
	{
		if (!condition)
		{
			throw new NotTrueException();
		}
	}

	public String format(Object value, String key)
	{
		return session.getMessage(key, new Object[]
		{ value });
	}
}
