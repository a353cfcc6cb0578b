// Stand-in for the rules engine, which is not here.
package nz.co.renvilin.rules;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;

import nz.co.renvilin.validationengine.ListeningArray;
import nz.co.renvilin.validationengine.ObjectMetadata;
import nz.co.renvilin.validationengine.ProxyField;
import nz.co.renvilin.validationengine.ValidationObject;

public class RuleSession
{
	private final Collection<Rule> rules;
	private final ResourceBundle messages;
	private final Operations operations = new Operations(this);
	private final List<ValidationObject> bound = new ArrayList<>();

	public RuleSession(Collection<Rule> rules, ResourceBundle messages)
	{
		this.rules = rules;
		this.messages = messages;
	}

	public Operations getOperations()
	{
		return operations;
	}

	public ObjectMetadata getMetadata(ValidationObject o)
	{
		return new ObjectMetadata(o);
	}

	public RuleProxyField getRuleProxyField(ProxyField proxyField)
	{
		return new RuleProxyField(proxyField);
	}

	public void assign(RuleContext ruleContext, Object value, RuleProxyField field)
	{
		set(field.getProxyField().getOwner(), field.getProxyField().getName(), value);
	}

	public String getMessage(String key, Object[] args)
	{
		return MessageFormat.format(messages.getString(key), args);
	}

	/**
	 * Keeps o, hooks its lists so that added items are bound too, and runs every rule in its scope.
	 */
	public void bind(ValidationObject o)
	{
		bound.add(o);
		for (Field field : o.getClass().getDeclaredFields())
		{
			if (ListeningArray.class.isAssignableFrom(field.getType()))
			{
				ListeningArray<?> list = (ListeningArray<?>) new ProxyField(o, field.getName()).getValue();
				list.setListener(() ->
				{
					bindNew(list);
					fire(o, field.getName());
				});
				bindNew(list);
			}
		}
		for (Rule rule : rules)
		{
			evaluate(rule, o);
		}
	}

	/**
	 * Sets a field as a user would, then runs the rules that listen to it.
	 */
	public void set(ValidationObject o, String field, Object value)
	{
		new ProxyField(o, field).setValue(value);
		fire(o, field);
	}

	private void bindNew(List<?> list)
	{
		for (Object item : list)
		{
			if (!bound.contains(item))
			{
				bind((ValidationObject) item);
			}
		}
	}

	private void fire(ValidationObject o, String field)
	{
		for (Rule rule : rules)
		{
			if (Arrays.stream(rule.listeners()).anyMatch(l -> l.matches(o.getClass().getSimpleName(), field)))
			{
				for (ValidationObject target : bound)
				{
					evaluate(rule, target);
				}
			}
		}
	}

	private void evaluate(Rule rule, ValidationObject o)
	{
		if (rule.getScope().isInstance(o))
		{
			rule.evaluate(this, o, new RuleContext());
		}
	}
}
