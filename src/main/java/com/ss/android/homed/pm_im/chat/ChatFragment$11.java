/*
 * Routes taps and visibility events from chat message cards to the fragment's view model, and
 * answers the adapter's queries for values read from the fragment. Most listener methods follow
 * one pattern. They fetch the view model and build an AspectJ join point from a static part
 * prepared once at class load. They then pack the listener, view model, arguments and join point
 * into an array and hand a closure over it to NotNullGetViewModelAspect's around advice. Static
 * "_aroundBody" methods hold the view model calls, with parameters in the same order as those
 * arrays. A few methods call the view model or adapter directly, several are empty, and most first
 * consult PatchProxy and return early when it reports support.
 */
package com.ss.android.homed.pm_im.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.aop.aspectj.intercept.notnull.NotNullGetViewModelAspect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pi_basemodel.info.MediaInfo2;
import com.ss.android.homed.pi_basemodel.c.ActivityCardInfo;
import com.ss.android.homed.pm_im.bean.message.DecorationInfoMessage;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatActionListener;
import com.ss.android.homed.pm_im.chat.adapter.callback.ChatMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.callback.MessageActionListener;
import com.ss.android.homed.pm_im.chat.adapter.callback.PositionActionListener;
import com.ss.android.homed.pm_im.chat.adapter.callback.QuoteMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.callback.TextMessageListener;
import com.ss.android.homed.pm_im.chat.adapter.uibean.ShowableItem;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIActivityCardListMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIControlMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIGenericMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactGetMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactWriteMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContentGuideMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIContentMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDecorationMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDemandAskMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIDemandGuideMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIServiceScoreMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIArrayMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIImageMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UILocalBusinessGuideMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UILocalCompanyMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UILocalDesignerMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage;
import com.ss.android.homed.pm_im.chat.adapter.uibean.UISystemMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * One instance fills four callback roles: getBaseHelper, getNavigation and getCallbackHelper all
 * return this same object. Its behaviour depends only on the fragment given to the constructor and
 * on the static join point parts, which every instance shares.
 */
public class ChatFragment$11
  implements ChatMessageListener, PositionActionListener, TextMessageListener, MessageActionListener
{
  /**
   * Each StaticPart here is built once by initJoinPoints and describes one view model call site.
   * Wrapper methods read them on every call to create a fresh JoinPoint, so they have to be set
   * before any listener method runs.
   */
  private static JoinPoint.StaticPart systemMessageShowPart;
  private static JoinPoint.StaticPart couponShowPart;
  private static JoinPoint.StaticPart logClickPart;
  private static JoinPoint.StaticPart logDisplayPart;
  /**
   * Redirect handle passed to every PatchProxy.proxy call in this class, together with a
   * per-method number. When the returned result reports isSupported, the method stops before its
   * own logic or returns the proxy's result instead.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private static JoinPoint.StaticPart resendMessagePart;
  private static JoinPoint.StaticPart imageClickPart;
  private static JoinPoint.StaticPart imageClientShowPart;
  private static JoinPoint.StaticPart articleClickPart;
  private static JoinPoint.StaticPart articleShowPart;
  private static JoinPoint.StaticPart editAutoClickPart;
  private static JoinPoint.StaticPart chatPhoneClickPart;
  private static JoinPoint.StaticPart urlClickPart;
  private static JoinPoint.StaticPart decorationDetailPart;
  private static JoinPoint.StaticPart decorationCardShowPart;
  private static JoinPoint.StaticPart demandCardShowPart;
  private static JoinPoint.StaticPart contactGetCardClickPart;
  private static JoinPoint.StaticPart contactWriteCardClickPart;
  private static JoinPoint.StaticPart contactWriteCardShowPart;
  private static JoinPoint.StaticPart designerInfoCardShowPart;
  private static JoinPoint.StaticPart demandGuideCardShowPart;
  private static JoinPoint.StaticPart clickEventPart;
  private static JoinPoint.StaticPart clientShowPart;
  private static JoinPoint.StaticPart sendContentMessagePart;
  private static JoinPoint.StaticPart sendMessagePart;
  private static JoinPoint.StaticPart contentGuideClickPart;
  private static JoinPoint.StaticPart contentMessageClickPart;
  private static JoinPoint.StaticPart contentMessageShowPart;
  private static JoinPoint.StaticPart systemMessageClickPart;
  /**
   * Enclosing fragment. The view model, activity, arguments and adapter are read from it anew on
   * each call and never cached here, so a view model replaced on the fragment is seen by the next
   * callback.
   */
  final ChatFragment chatFragment;
  
  /**
   * Runs once when the class is loaded, before any instance can exist, so the first wrapper call
   * already finds its StaticPart set.
   */
  static
  {
    initJoinPoints();
  }
  
  // Builds the static join point parts used by the view model call interception.
  private static void initJoinPoints()
  {
    // If the proxy reports support here, the method returns before building any part, and every
    // StaticPart field stays null for the life of the class.
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44699).isSupported) {
      return;
    }
    // One Factory, keyed to the source file name and this class, creates every part. Each
    // makeMethodSig lists a modifier string, the method name, the declaring type, colon-separated
    // parameter types and names, thrown types and return type. makeSJP then tags that signature as
    // a method-call at a source position.
    Object localObject = new Factory("ChatFragment.java", ChatFragment$11.class);
    // Read by onMessageRetry; its signature names resendMessage taking a Context and a UIMessage,
    // matching the two arguments that wrapper passes to makeJP.
    resendMessagePart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "resendMessage", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "android.content.Context:com.ss.android.homed.pm_im.chat.adapter.uibean.UIMessage", "context:uiMessage", "", "void"), 610);
    imageClickPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "onImageClick", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "android.content.Context:com.ss.android.homed.pm_im.chat.adapter.uibean.UIImageMessage", "context:uiMessage", "", "void"), 615);
    demandCardShowPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "onDemandCardClientShow", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "com.ss.android.homed.pm_im.chat.adapter.uibean.UIDemandAskMessage", "uiDemandMessage", "", "void"), 666);
    contactGetCardClickPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "onContactGetCardClick", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "android.app.Activity:com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactGetMessage", "activity:uiContactGetMessage", "", "void"), 671);
    contactWriteCardClickPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "onContactWriteCardClick", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactWriteMessage", "uiContactWriteMessage", "", "void"), 676);
    contactWriteCardShowPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "onContactWriteCardShow", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "com.ss.android.homed.pm_im.chat.adapter.uibean.UIContactWriteMessage", "uiContactWriteMessage", "", "void"), 681);
    designerInfoCardShowPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "onDesignerInfoCardShow", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "com.ss.android.homed.pm_im.chat.adapter.uibean.UIArrayMessage", "uiDesignerInfoMessage", "", "void"), 686);
    demandGuideCardShowPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "onDemandGuideCardClientShow", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "com.ss.android.homed.pm_im.chat.adapter.uibean.UIDemandGuideMessage", "guideMessage", "", "void"), 691);
    // clickEventPart and logClickPart share an identical sendClickEvent signature, and
    // clientShowPart and logDisplayPart share sendClientShow, but each pair sits at separate
    // positions. As a result, logEvent and logClick create distinguishable join points even though
    // onClickEvent_aroundBody and logClick_aroundBody make the same view model call.
    clickEventPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("1", "sendClickEvent", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "com.ss.android.homed.pi_basemodel.log.ILogParams", "logParams", "", "void"), 696);
    clientShowPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("1", "sendClientShow", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "com.ss.android.homed.pi_basemodel.log.ILogParams", "logParams", "", "void"), 701);
    sendContentMessagePart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "onSendContentMessage", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "com.ss.android.homed.pm_im.chat.adapter.uibean.UIContentGuideMessage", "uiContentGuideMessage", "", "void"), 706);
    sendMessagePart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "sendMessage", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "int:java.lang.String", "msgType:contentMsg", "", "void"), 711);
    imageClientShowPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "onImageClientShow", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "com.ss.android.homed.pm_im.chat.adapter.uibean.UIImageMessage", "uiMessage", "", "void"), 620);
    contentGuideClickPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "onContentGuideClick", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "android.content.Context:com.ss.android.homed.pm_im.chat.adapter.uibean.UIContentGuideMessage", "context:uiContentGuideMessage", "", "void"), 716);
    contentMessageClickPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "onContentMessageClick", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "android.content.Context:com.ss.android.homed.pm_im.chat.adapter.uibean.UIContentMessage", "context:uiContentMessage", "", "void"), 721);
    contentMessageShowPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "onContentMessageClientShow", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "com.ss.android.homed.pm_im.chat.adapter.uibean.UIContentMessage", "uiContentMessage", "", "void"), 726);
    systemMessageClickPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "onSystemMessageClick", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "android.content.Context:com.ss.android.homed.pm_im.chat.adapter.uibean.UISystemMessage:com.ss.android.homed.pi_basemodel.richtext.MediaInfo2", "context:uiSystemMessage:iRichLink", "", "void"), 731);
    systemMessageShowPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "onSystemMessageClientShow", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "com.ss.android.homed.pm_im.chat.adapter.uibean.UISystemMessage", "uiSystemMessage", "", "void"), 736);
    couponShowPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "onCouponMessageClientShow", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "com.ss.android.homed.pm_im.chat.adapter.uibean.UIGenericMessage", "couponMessage", "", "void"), 752);
    logClickPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("1", "sendClickEvent", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "com.ss.android.homed.pi_basemodel.log.ILogParams", "logParams", "", "void"), 757);
    logDisplayPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("1", "sendClientShow", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "com.ss.android.homed.pi_basemodel.log.ILogParams", "logParams", "", "void"), 762);
    articleClickPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "onArticleClick", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "android.content.Context:com.ss.android.homed.pm_im.chat.adapter.uibean.UIControlMessage", "context:uiArticleMessage", "", "void"), 629);
    articleShowPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "onArticleShow", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "com.ss.android.homed.pm_im.chat.adapter.uibean.UIControlMessage", "uiArticleMessage", "", "void"), 634);
    // Read by onRefresh, so that callback's join point carries only the activity as its argument.
    editAutoClickPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "onEditAutoClick", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "android.app.Activity", "context", "", "void"), 639);
    chatPhoneClickPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "onChatPhoneClick", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "android.app.Activity:java.lang.String:com.bytedance.im.core.model.Message", "activity:phone:message", "", "void"), 644);
    urlClickPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("1", "onUrlClick", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "android.content.Context:java.lang.String:com.ss.android.homed.pi_basemodel.log.ILogParams", "context:url:logParams", "", "void"), 649);
    // Read by onDecorationSelected. It is one of the signatures with three parameters, so its
    // wrapper passes arguments to makeJP as an array.
    decorationDetailPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "goDecorationDetail", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "android.content.Context:boolean:com.ss.android.homed.pm_im.bean.message.DecorationInfoMessage", "context:isSelf:decorationInfoMessage", "", "void"), 655);
    decorationCardShowPart = ((Factory)localObject).makeSJP("method-call", ((Factory)localObject).makeMethodSig("0", "onDecorationCardShow", "com.ss.android.homed.pm_im.chat.ChatViewModel4Fragment", "com.ss.android.homed.pm_im.chat.adapter.uibean.UIDecorationMessage", "uiDecorationMessage", "", "void"), 661);
  }
  
  /**
   * Every listener method dereferences the stored fragment, so a null argument here would make
   * each later callback throw.
   */
  ChatFragment$11(ChatFragment paramChatFragment)
  {
    this.chatFragment = paramChatFragment;
  }
  
  @Override
  public void logClick(ILogParams paramILogParams)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramILogParams }, this, changeQuickRedirect, false, 44702).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      // Only the StaticPart is shared; a new JoinPoint is made per call. It records the listener
      // as this, the view model as target and the log params as the only argument.
      JoinPoint localJoinPoint = Factory.makeJP(logClickPart, this, localChatViewModel4Fragment, paramILogParams);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      // Array layout: listener, view model, arguments in call order, join point last. This is the
      // parameter order of logClick_aroundBody, so any new argument has to be placed the same way
      // in both.
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = paramILogParams;
      arrayOfObject[3] = localJoinPoint;
      // The closure over the array is linked to the join point and handed to the advice. This
      // method never calls the view model itself, so whether and when logClick runs is decided
      // inside aroundGetViewModel.
      localAspect.aroundGetViewModel(new ChatFragment11LogParamsCInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      // Anything the advice or body throws, checked or not, leaves unchanged through sneakyThrow.
      // The throw keyword only satisfies the compiler, since sneakyThrow never returns normally.
      throw sneakyThrow(localThrowable);
    }
  }
  
  /**
   * Forwards the log params to the view model's logClick after its own patch guard. The listener
   * and join point parameters exist to match the array layout and are not read.
   */
  static final void logClick_aroundBody(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, ILogParams paramILogParams, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramILogParams, paramJoinPoint }, null, changeQuickRedirect, true, 44681).isSupported) {
      return;
    }
    paramChatViewModel4Fragment.logClick(paramILogParams);
  }
  
  /**
   * Same shape as logClick but built on logDisplayPart. Its four-slot array matches
   * logDisplay_aroundBody, which ends in the view model's logShow.
   */
  @Override
  public void logDisplay(ILogParams paramILogParams)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramILogParams }, this, changeQuickRedirect, false, 44669).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      JoinPoint localJoinPoint = Factory.makeJP(logDisplayPart, this, localChatViewModel4Fragment, paramILogParams);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = paramILogParams;
      arrayOfObject[3] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11LogParamsDInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  static final void logDisplay_aroundBody(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, ILogParams paramILogParams, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramILogParams, paramJoinPoint }, null, changeQuickRedirect, true, 44696).isSupported) {
      return;
    }
    // onClientShow_aroundBody makes this same logShow call for the logExposure path.
    paramChatViewModel4Fragment.logShow(paramILogParams);
  }
  
  /**
   * Returns the view model's getUserId2 value as the long result. When the proxy takes over, its
   * result is unboxed from a Long instead.
   */
  @Override
  public long getDelay()
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44652);
    if (localPatchProxyResult.isSupported) {
      return ((Long)localPatchProxyResult.result).longValue();
    }
    // The view model is fetched through getViewModel on every call; there is no stored copy.
    return this.chatFragment.getViewModel().getUserId2();
  }
  
  /**
   * Derives the text from the fragment's arguments. The bundle is parsed with
   * LogParams.readFromBundle and the parsed enter-from value is returned.
   */
  @Override
  public String getDescription()
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44708);
    if (localPatchProxyResult.isSupported) {
      return (String)localPatchProxyResult.result;
    }
    Bundle localBundle = this.chatFragment.getArguments();
    String enterFrom;
    // Two empty-string fallbacks: no arguments bundle at all gives "", and a bundle that
    // readFromBundle turns into null also gives "". Otherwise getEnterFrom's value is returned as
    // it is.
    if (localBundle != null)
    {
      ILogParams localILogParams = LogParams.readFromBundle(localBundle);
      if (localILogParams != null) {
        enterFrom = localILogParams.getEnterFrom();
      } else {
        enterFrom = "";
      }
    }
    else
    {
      enterFrom = "";
    }
    return enterFrom;
  }
  
  /**
   * Hands out the view model's phoneCardWorker field as the ChatActionListener. It is read at call
   * time, so callers get whatever worker the current view model holds.
   */
  @Override
  public ChatActionListener getDelegate()
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44712);
    if (localPatchProxyResult.isSupported) {
      return (ChatActionListener)localPatchProxyResult.result;
    }
    return this.chatFragment.getViewModel().phoneCardWorker;
  }
  
  /** The service-score card's stars: a star of an unscored card opens the score screen at that score. */
  @Override
  public PositionActionListener getBaseHelper()
  {
    return this;
  }

  /**
   * Forwards the context, the position and the card to openServiceScore without an offset or range
   * check, so the position must already be in the form openServiceScore takes. No patch guard or
   * advice is involved.
   */
  @Override
  public void onPositionClick(Context context, int position, UIServiceScoreMessage message)
  {
    this.chatFragment.getViewModel().openServiceScore(context, position, message);
  }

  /**
   * Binding a service-score card needs no work here, so nothing is logged or changed on bind.
   */
  @Override
  public void onPositionBind(Context context, UIServiceScoreMessage message) {}

  /** The demand-guide card: its write entries (true) open the decoration write page. */
  @Override
  public void onFooterChecked(UIDemandGuideMessage message, boolean write)
  {
    // Only a true flag acts. False returns with no call, and the message argument is not read in
    // either case.
    if (write) {
      // Fragment.getActivity returns null while the fragment is not attached, and that null would
      // be passed straight to openDecorationWrite.
      this.chatFragment.getViewModel().openDecorationWrite(this.chatFragment.getActivity());
    }
  }

  /**
   * The local business guide card: a card's tap opens its page; the 装修信息卡 link opens the decoration write page; a
   * card's select button selects its business, and the action text sends the consultation to the selected ones.
   */
  @Override
  public TextMessageListener getNavigation()
  {
    return this;
  }

  /**
   * Binding a guide item opens a scheme for it straight away, through openScheme with null log
   * params.
   */
  @Override
  public void onTextBind(UILocalBusinessGuideMessage message, ShowableItem item)
  {
    // Picks the link by item type. A UILocalCompanyMessage gives its service area and a
    // UILocalDesignerMessage gives its introduction. Any other ShowableItem gives null, and so
    // does a null item, because instanceof is false for null.
    String link = item instanceof UILocalCompanyMessage ? ((UILocalCompanyMessage)item).getServiceArea()
        : item instanceof UILocalDesignerMessage ? ((UILocalDesignerMessage)item).getIntroduction() : null;
    this.chatFragment.getViewModel().openScheme(this.chatFragment.getActivity(), link, null);
  }

  /**
   * Ignores the message and opens the decoration write page with the fragment's current activity.
   * This is the same call onFooterChecked makes for a true flag.
   */
  @Override
  public void onTextLongClick(UILocalBusinessGuideMessage message)
  {
    this.chatFragment.getViewModel().openDecorationWrite(this.chatFragment.getActivity());
  }

  @Override
  public void onTextSelect(UILocalBusinessGuideMessage message, ShowableItem item)
  {
    // The pin key joins the message UUID and the item title with a colon: UUID "u7" and title
    // "Studio" give "u7:Studio". Two items in one message with the same title share a key, so
    // selecting either toggles both.
    String key = message.getMessageUuid() + ":" + item.getItemTitle();
    // Reads the current pin state for the key and writes its negation, so the first call pins and
    // a second call with the same item unpins. The state lives in the message's UI controller, not
    // in this listener.
    message.getUiController().setPinned(key, !message.getUiController().isPinned(key));
  }

  /**
   * Passes the whole message to sendLocalBusinessConsultation. This listener keeps no selection of
   * its own; the pins from onTextSelect stay on the message's controller.
   */
  @Override
  public void onTextClick(UILocalBusinessGuideMessage message)
  {
    this.chatFragment.getViewModel().sendLocalBusinessConsultation(message);
  }

  /**
   * Updates of single guide items are ignored here.
   */
  @Override
  public void onTextUpdate(UILocalBusinessGuideMessage message, ShowableItem item) {}

  /**
   * Retrying a guide card does nothing in this listener.
   */
  @Override
  public void onTextRetry(UILocalBusinessGuideMessage message) {}

  /** The activity card: a card's tap opens its activity's detail link. */
  @Override
  public MessageActionListener getCallbackHelper()
  {
    return this;
  }

  /**
   * Opens the card's detail link through openScheme with no log params and no advice. A null info
   * would throw at getActivityDetailLink before the view model is reached.
   */
  @Override
  public void onMessageClick(ActivityCardInfo info)
  {
    this.chatFragment.getViewModel().openScheme(this.chatFragment.getActivity(), info.getActivityDetailLink(), null);
  }

  /**
   * Binding an activity card needs no work here.
   */
  @Override
  public void onMessageBind(ActivityCardInfo info, UIActivityCardListMessage message) {}

  /**
   * Long presses on activity cards are ignored.
   */
  @Override
  public void onMessageLongClick(ActivityCardInfo info) {}

  /**
   * Returns the view model's messageWorker field, read at call time, as the QuoteMessageListener.
   */
  @Override
  public QuoteMessageListener getPresenter()
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44689);
    if (localPatchProxyResult.isSupported) {
      return (QuoteMessageListener)localPatchProxyResult.result;
    }
    return this.chatFragment.getViewModel().messageWorker;
  }
  
  /**
   * The subtitle is the fragment's getPrePage value, fetched on each call.
   */
  @Override
  public String getSubtitle()
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44711);
    if (localPatchProxyResult.isSupported) {
      return (String)localPatchProxyResult.result;
    }
    return this.chatFragment.getPrePage();
  }
  
  /**
   * The title is the fragment's getImageUrl value, fetched on each call; no string is stored in
   * this listener.
   */
  @Override
  public String getTitle()
  {
    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44713);
    if (localPatchProxyResult.isSupported) {
      return (String)localPatchProxyResult.result;
    }
    return this.chatFragment.getImageUrl();
  }
  
  /**
   * Built on systemMessageShowPart. The join point carries only the message and no context, and
   * the four-slot array matches onAdAction_aroundBody116.
   */
  @Override
  public void onAdAction(UISystemMessage paramUISystemMessage)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramUISystemMessage }, this, changeQuickRedirect, false, 44686).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      JoinPoint localJoinPoint = Factory.makeJP(systemMessageShowPart, this, localChatViewModel4Fragment, paramUISystemMessage);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = paramUISystemMessage;
      arrayOfObject[3] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11AdBeanInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  static final void onAdAction_aroundBody116(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, UISystemMessage paramUISystemMessage, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramUISystemMessage, paramJoinPoint }, null, changeQuickRedirect, true, 44715).isSupported) {
      return;
    }
    // Records that the system tip was shown; nothing is opened on this path.
    paramChatViewModel4Fragment.logSystemTipsShow(paramUISystemMessage);
  }
  
  /**
   * With three arguments (the activity, message and rich link), this wrapper uses the array form
   * of makeJP. AspectJ's Factory only has fixed overloads for up to two arguments.
   */
  @Override
  public void onAdActionWithData(UISystemMessage paramUISystemMessage, MediaInfo2 paramIRichLink)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramUISystemMessage, paramIRichLink }, this, changeQuickRedirect, false, 44701).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      FragmentActivity localActivity = this.chatFragment.getActivity();
      JoinPoint localJoinPoint = Factory.makeJP(systemMessageClickPart, this, localChatViewModel4Fragment, new Object[] { localActivity, paramUISystemMessage, paramIRichLink });
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      // Six slots in the order of onAdActionWithData_aroundBody114's parameters: listener, view
      // model, activity, message, rich link, join point. The activity fills the Context parameter
      // that openSystemTips receives.
      Object[] arrayOfObject = new Object[6];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = localActivity;
      arrayOfObject[3] = paramUISystemMessage;
      arrayOfObject[4] = paramIRichLink;
      arrayOfObject[5] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11ContextAdBeanInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  static final void onAdActionWithData_aroundBody114(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, Context paramContext, UISystemMessage paramUISystemMessage, MediaInfo2 paramIRichLink, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramContext, paramUISystemMessage, paramIRichLink, paramJoinPoint }, null, changeQuickRedirect, true, 44688).isSupported) {
      return;
    }
    // The activity captured by the wrapper reaches openSystemTips as the context, together with
    // the message and the rich link it came with.
    paramChatViewModel4Fragment.openSystemTips(paramContext, paramUISystemMessage, paramIRichLink);
  }
  
  /**
   * Built on designerInfoCardShowPart. Its four-slot array matches onArraySelected_aroundBody62,
   * which logs the designer card as shown rather than opening anything.
   */
  @Override
  public void onArraySelected(UIArrayMessage paramUIDesignerInfoMessage)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramUIDesignerInfoMessage }, this, changeQuickRedirect, false, 44697).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      JoinPoint localJoinPoint = Factory.makeJP(designerInfoCardShowPart, this, localChatViewModel4Fragment, paramUIDesignerInfoMessage);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = paramUIDesignerInfoMessage;
      arrayOfObject[3] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11PayloadUiInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  static final void onArraySelected_aroundBody62(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, UIArrayMessage paramUIDesignerInfoMessage, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramUIDesignerInfoMessage, paramJoinPoint }, null, changeQuickRedirect, true, 44667).isSupported) {
      return;
    }
    paramChatViewModel4Fragment.logDesignerShow(paramUIDesignerInfoMessage);
  }
  
  /**
   * Built on articleClickPart with the activity and the message as arguments. The five-slot array
   * matches onArticleClick_aroundBody, which opens the card through openCard.
   */
  @Override
  public void onControlsSelected(UIControlMessage paramUIArticleMessage)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramUIArticleMessage }, this, changeQuickRedirect, false, 44682).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      FragmentActivity localActivity = this.chatFragment.getActivity();
      JoinPoint localJoinPoint = Factory.makeJP(articleClickPart, this, localChatViewModel4Fragment, localActivity, paramUIArticleMessage);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[5];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = localActivity;
      arrayOfObject[3] = paramUIArticleMessage;
      arrayOfObject[4] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11ContextCBeanInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  static final void onArticleClick_aroundBody(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, Context paramContext, UIControlMessage paramUIArticleMessage, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramContext, paramUIArticleMessage, paramJoinPoint }, null, changeQuickRedirect, true, 44679).isSupported) {
      return;
    }
    paramChatViewModel4Fragment.openCard(paramContext, paramUIArticleMessage);
  }
  
  /**
   * Built on demandCardShowPart. Its array matches onAttachmentSelected_aroundBody50, which ends
   * in logRequestCardShow with the same message.
   */
  @Override
  public void onDemandAskSelected(UIDemandAskMessage paramUIDemandAskMessage)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramUIDemandAskMessage }, this, changeQuickRedirect, false, 44654).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      JoinPoint localJoinPoint = Factory.makeJP(demandCardShowPart, this, localChatViewModel4Fragment, paramUIDemandAskMessage);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = paramUIDemandAskMessage;
      arrayOfObject[3] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11NoticeUiInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  static final void onAttachmentSelected_aroundBody50(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, UIDemandAskMessage paramUIDemandAskMessage, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramUIDemandAskMessage, paramJoinPoint }, null, changeQuickRedirect, true, 44674).isSupported) {
      return;
    }
    paramChatViewModel4Fragment.logRequestCardShow(paramUIDemandAskMessage);
  }
  
  /**
   * Same end call as logClick, but built on clickEventPart with its own closure class, so it is a
   * separate join point for the advice.
   */
  @Override
  public void logEvent(ILogParams paramILogParams)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramILogParams }, this, changeQuickRedirect, false, 44695).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      JoinPoint localJoinPoint = Factory.makeJP(clickEventPart, this, localChatViewModel4Fragment, paramILogParams);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = paramILogParams;
      arrayOfObject[3] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragmentLogParamsInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  static final void onClickEvent_aroundBody(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, ILogParams paramILogParams, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramILogParams, paramJoinPoint }, null, changeQuickRedirect, true, 44691).isSupported) {
      return;
    }
    paramChatViewModel4Fragment.logClick(paramILogParams);
  }
  
  /**
   * Counterpart of logDisplay built on clientShowPart. onClientShow_aroundBody forwards the params
   * to the view model's logShow.
   */
  @Override
  public void logExposure(ILogParams paramILogParams)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramILogParams }, this, changeQuickRedirect, false, 44694).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      JoinPoint localJoinPoint = Factory.makeJP(clientShowPart, this, localChatViewModel4Fragment, paramILogParams);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = paramILogParams;
      arrayOfObject[3] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragmentLogAltInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  static final void onClientShow_aroundBody(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, ILogParams paramILogParams, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramILogParams, paramJoinPoint }, null, changeQuickRedirect, true, 44658).isSupported) {
      return;
    }
    paramChatViewModel4Fragment.logShow(paramILogParams);
  }
  
  /**
   * Built on contactGetCardClickPart. The FragmentActivity fills the Activity slot of
   * onContactGetCardClick_aroundBody56, which passes it with the message to handleContactButton.
   */
  @Override
  public void onHeaderSelected(UIContactGetMessage paramUIContactGetMessage)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramUIContactGetMessage }, this, changeQuickRedirect, false, 44655).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      FragmentActivity localActivity = this.chatFragment.getActivity();
      JoinPoint localJoinPoint = Factory.makeJP(contactGetCardClickPart, this, localChatViewModel4Fragment, localActivity, paramUIContactGetMessage);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[5];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = localActivity;
      arrayOfObject[3] = paramUIContactGetMessage;
      arrayOfObject[4] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11ActivityUiInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  static final void onContactGetCardClick_aroundBody56(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, Activity paramActivity, UIContactGetMessage paramUIContactGetMessage, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramActivity, paramUIContactGetMessage, paramJoinPoint }, null, changeQuickRedirect, true, 44675).isSupported) {
      return;
    }
    paramChatViewModel4Fragment.handleContactButton(paramActivity, paramUIContactGetMessage);
  }
  
  /**
   * Built on contactWriteCardClickPart. Its array matches onContactWriteCardClick_aroundBody58,
   * which hands the message to onContactInput.
   */
  @Override
  public void onInputSelected(UIContactWriteMessage paramUIContactWriteMessage)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramUIContactWriteMessage }, this, changeQuickRedirect, false, 44661).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      JoinPoint localJoinPoint = Factory.makeJP(contactWriteCardClickPart, this, localChatViewModel4Fragment, paramUIContactWriteMessage);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = paramUIContactWriteMessage;
      arrayOfObject[3] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11ItemUiBInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  static final void onContactWriteCardClick_aroundBody58(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, UIContactWriteMessage paramUIContactWriteMessage, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramUIContactWriteMessage, paramJoinPoint }, null, changeQuickRedirect, true, 44671).isSupported) {
      return;
    }
    paramChatViewModel4Fragment.onContactInput(paramUIContactWriteMessage);
  }
  
  /**
   * Built on contactWriteCardShowPart. This callback ends in logContactShow through
   * onContactWriteCardShow_aroundBody60, so it records a show rather than starting any action.
   */
  @Override
  public void onInputLongClick(UIContactWriteMessage paramUIContactWriteMessage)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramUIContactWriteMessage }, this, changeQuickRedirect, false, 44693).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      JoinPoint localJoinPoint = Factory.makeJP(contactWriteCardShowPart, this, localChatViewModel4Fragment, paramUIContactWriteMessage);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = paramUIContactWriteMessage;
      arrayOfObject[3] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11ItemUiInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  static final void onContactWriteCardShow_aroundBody60(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, UIContactWriteMessage paramUIContactWriteMessage, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramUIContactWriteMessage, paramJoinPoint }, null, changeQuickRedirect, true, 44687).isSupported) {
      return;
    }
    paramChatViewModel4Fragment.logContactShow(paramUIContactWriteMessage);
  }
  
  /**
   * Forwards a content guide message to logGuideSend. Its parameters match the array built in
   * onDataSelected, which uses sendContentMessagePart for the same message type.
   */
  static final void onSendContentMessage_aroundBody120(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, UIContentGuideMessage paramUIContentGuideMessage, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramUIContentGuideMessage, paramJoinPoint }, null, changeQuickRedirect, true, 44704).isSupported) {
      return;
    }
    paramChatViewModel4Fragment.logGuideSend(paramUIContentGuideMessage);
  }
  
  /**
   * Built on articleShowPart. Its array matches onControlsLongClick_aroundBody, which logs the
   * card as shown with logCardShow.
   */
  @Override
  public void onControlsLongClick(UIControlMessage paramUIArticleMessage)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramUIArticleMessage }, this, changeQuickRedirect, false, 44663).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      JoinPoint localJoinPoint = Factory.makeJP(articleShowPart, this, localChatViewModel4Fragment, paramUIArticleMessage);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = paramUIArticleMessage;
      arrayOfObject[3] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11CBeanInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  static final void onControlsLongClick_aroundBody(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, UIControlMessage paramUIArticleMessage, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramUIArticleMessage, paramJoinPoint }, null, changeQuickRedirect, true, 44656).isSupported) {
      return;
    }
    paramChatViewModel4Fragment.logCardShow(paramUIArticleMessage);
  }
  
  /**
   * Logs a coupon message as shown. Its parameters match the four-slot array built in
   * onGroupSelected from couponShowPart.
   */
  static final void onCouponMessageClientShow_aroundBody108(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, UIGenericMessage paramUICommonCouponMessage, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramUICommonCouponMessage, paramJoinPoint }, null, changeQuickRedirect, true, 44664).isSupported) {
      return;
    }
    paramChatViewModel4Fragment.logCouponShow(paramUICommonCouponMessage);
  }
  
  /**
   * Opens a guide's link with the given context. Its parameters match the five-slot array built in
   * onDataLongClick, where the activity fills the Context slot.
   */
  static final void onDataLongClick_aroundBody86(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, Context paramContext, UIContentGuideMessage paramUIContentGuideMessage, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramContext, paramUIContentGuideMessage, paramJoinPoint }, null, changeQuickRedirect, true, 44690).isSupported) {
      return;
    }
    paramChatViewModel4Fragment.openGuideLink(paramContext, paramUIContentGuideMessage);
  }
  
  /**
   * Built on sendContentMessagePart with no activity. Its array layout matches
   * onSendContentMessage_aroundBody120, which calls logGuideSend.
   */
  @Override
  public void onDataSelected(UIContentGuideMessage paramUIContentGuideMessage)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramUIContentGuideMessage }, this, changeQuickRedirect, false, 44685).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      JoinPoint localJoinPoint = Factory.makeJP(sendContentMessagePart, this, localChatViewModel4Fragment, paramUIContentGuideMessage);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = paramUIContentGuideMessage;
      arrayOfObject[3] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11JBeanInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  /**
   * Built on decorationCardShowPart. Its array matches onMessageLongClick_aroundBody30, which logs
   * the decoration card through logDecoCardShow.
   */
  @Override
  public void onDecorationLongClick(UIDecorationMessage paramUIDecorationMessage)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramUIDecorationMessage }, this, changeQuickRedirect, false, 44692).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      JoinPoint localJoinPoint = Factory.makeJP(decorationCardShowPart, this, localChatViewModel4Fragment, paramUIDecorationMessage);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = paramUIDecorationMessage;
      arrayOfObject[3] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11MessageUiInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  /**
   * Built on demandGuideCardShowPart. Its array matches onDemandGuideCardClientShow_aroundBody76,
   * which calls logGuideCardShow.
   */
  @Override
  public void onFooterSelected(UIDemandGuideMessage paramUIDemandGuideMessage)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramUIDemandGuideMessage }, this, changeQuickRedirect, false, 44703).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      JoinPoint localJoinPoint = Factory.makeJP(demandGuideCardShowPart, this, localChatViewModel4Fragment, paramUIDemandGuideMessage);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = paramUIDemandGuideMessage;
      arrayOfObject[3] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragmentUiBeanInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  static final void onDemandGuideCardClientShow_aroundBody76(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, UIDemandGuideMessage paramUIDemandGuideMessage, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramUIDemandGuideMessage, paramJoinPoint }, null, changeQuickRedirect, true, 44684).isSupported) {
      return;
    }
    paramChatViewModel4Fragment.logGuideCardShow(paramUIDemandGuideMessage);
  }
  
  /**
   * Starts editing the automatic reply with the activity. Its parameters match the four-slot array
   * built in onRefresh from editAutoClickPart.
   */
  static final void onEditAutoClick_aroundBody16(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, Activity paramActivity, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramActivity, paramJoinPoint }, null, changeQuickRedirect, true, 44680).isSupported) {
      return;
    }
    paramChatViewModel4Fragment.editAutoReply(paramActivity);
  }
  
  /**
   * Built on couponShowPart for a generic message. Its array matches
   * onCouponMessageClientShow_aroundBody108, which ends in logCouponShow.
   */
  @Override
  public void onGroupSelected(UIGenericMessage paramUICommonCouponMessage)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramUICommonCouponMessage }, this, changeQuickRedirect, false, 44709).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      JoinPoint localJoinPoint = Factory.makeJP(couponShowPart, this, localChatViewModel4Fragment, paramUICommonCouponMessage);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = paramUICommonCouponMessage;
      arrayOfObject[3] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11GBeanInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  /**
   * Built on imageClickPart with the activity and the image message. The array matches
   * onImageClick_aroundBody4, which previews the image through previewImage.
   */
  @Override
  public void onImageSelected(UIImageMessage paramUIImageMessage)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramUIImageMessage }, this, changeQuickRedirect, false, 44666).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      FragmentActivity localActivity = this.chatFragment.getActivity();
      JoinPoint localJoinPoint = Factory.makeJP(imageClickPart, this, localChatViewModel4Fragment, localActivity, paramUIImageMessage);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[5];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = localActivity;
      arrayOfObject[3] = paramUIImageMessage;
      arrayOfObject[4] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11ContextUiInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  static final void onImageClick_aroundBody4(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, Context paramContext, UIImageMessage paramUIImageMessage, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramContext, paramUIImageMessage, paramJoinPoint }, null, changeQuickRedirect, true, 44698).isSupported) {
      return;
    }
    paramChatViewModel4Fragment.previewImage(paramContext, paramUIImageMessage);
  }
  
  /**
   * Built on imageClientShowPart. Its array matches onImageClientShow_aroundBody8, which only logs
   * the image as shown.
   */
  @Override
  public void onImageLongClick(UIImageMessage paramUIImageMessage)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramUIImageMessage }, this, changeQuickRedirect, false, 44672).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      JoinPoint localJoinPoint = Factory.makeJP(imageClientShowPart, this, localChatViewModel4Fragment, paramUIImageMessage);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = paramUIImageMessage;
      arrayOfObject[3] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11SBeanInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  static final void onImageClientShow_aroundBody8(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, UIImageMessage paramUIImageMessage, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramUIImageMessage, paramJoinPoint }, null, changeQuickRedirect, true, 44660).isSupported) {
      return;
    }
    paramChatViewModel4Fragment.logImageShow(paramUIImageMessage);
  }
  
  /**
   * Goes straight to the fragment's chat adapter, with no view model or advice. The text is passed
   * as the payload of the item change at that position, and the position is used as given.
   */
  @Override
  public void onItemTextChanged(int paramInt, String paramString)
  {
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt), paramString }, this, changeQuickRedirect, false, 44677).isSupported) {
      return;
    }
    this.chatFragment.chatAdapter.notifyItemChanged(paramInt, paramString);
  }
  
  /**
   * Built on contentMessageShowPart. Its array matches onKeyLongClick_aroundBody106, which calls
   * logImContentShow.
   */
  @Override
  public void onKeyLongClick(UIContentMessage paramUIContentMessage)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramUIContentMessage }, this, changeQuickRedirect, false, 44678).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      JoinPoint localJoinPoint = Factory.makeJP(contentMessageShowPart, this, localChatViewModel4Fragment, paramUIContentMessage);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = paramUIContentMessage;
      arrayOfObject[3] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11KBeanInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  static final void onKeyLongClick_aroundBody106(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, UIContentMessage paramUIContentMessage, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramUIContentMessage, paramJoinPoint }, null, changeQuickRedirect, true, 44700).isSupported) {
      return;
    }
    paramChatViewModel4Fragment.logImContentShow(paramUIContentMessage);
  }
  
  /**
   * Built on contentMessageClickPart with the activity. The array matches
   * onKeySelected_aroundBody104, which opens the content through openImContent.
   */
  @Override
  public void onKeySelected(UIContentMessage paramUIContentMessage)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramUIContentMessage }, this, changeQuickRedirect, false, 44706).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      FragmentActivity localActivity = this.chatFragment.getActivity();
      JoinPoint localJoinPoint = Factory.makeJP(contentMessageClickPart, this, localChatViewModel4Fragment, localActivity, paramUIContentMessage);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[5];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = localActivity;
      arrayOfObject[3] = paramUIContentMessage;
      arrayOfObject[4] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11ContextKBeanInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  static final void onKeySelected_aroundBody104(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, Context paramContext, UIContentMessage paramUIContentMessage, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramContext, paramUIContentMessage, paramJoinPoint }, null, changeQuickRedirect, true, 44670).isSupported) {
      return;
    }
    paramChatViewModel4Fragment.openImContent(paramContext, paramUIContentMessage);
  }
  
  static final void onMessageLongClick_aroundBody30(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, UIDecorationMessage paramUIDecorationMessage, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramUIDecorationMessage, paramJoinPoint }, null, changeQuickRedirect, true, 44653).isSupported) {
      return;
    }
    paramChatViewModel4Fragment.logDecoCardShow(paramUIDecorationMessage);
  }
  
  /**
   * Built on resendMessagePart with the activity and the failed message. The five-slot array
   * matches onMessageRetry_aroundBody2.
   */
  @Override
  public void onMessageRetry(UIMessage paramUIMessage)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramUIMessage }, this, changeQuickRedirect, false, 44710).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      FragmentActivity localActivity = this.chatFragment.getActivity();
      JoinPoint localJoinPoint = Factory.makeJP(resendMessagePart, this, localChatViewModel4Fragment, localActivity, paramUIMessage);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[5];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = localActivity;
      arrayOfObject[3] = paramUIMessage;
      arrayOfObject[4] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11ContextInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  static final void onMessageRetry_aroundBody2(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, Context paramContext, UIMessage paramUIMessage, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramContext, paramUIMessage, paramJoinPoint }, null, changeQuickRedirect, true, 44668).isSupported) {
      return;
    }
    // The retry goes through the view model's sendMessage with the context and the same UIMessage;
    // no new message object is built here.
    paramChatViewModel4Fragment.sendMessage(paramContext, paramUIMessage);
  }
  
  @Override
  public void onDecorationSelected(UIDecorationMessage paramUIDecorationMessage)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramUIDecorationMessage }, this, changeQuickRedirect, false, 44665).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      FragmentActivity localActivity = this.chatFragment.getActivity();
      // The message's public visible flag is read once and then passed on, in both the join point
      // and the closure array, as the boolean that openClueDetail receives.
      boolean bool = paramUIDecorationMessage.visible;
      DecorationInfoMessage localDecorationInfoMessage = paramUIDecorationMessage.getMOriginMessage();
      // Conversions.booleanObject boxes the flag separately for the join point arguments and for
      // the array slot. Both carry the same value.
      JoinPoint localJoinPoint = Factory.makeJP(decorationDetailPart, this, localChatViewModel4Fragment, new Object[] { localActivity, Conversions.booleanObject(bool), localDecorationInfoMessage });
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[6];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = localActivity;
      arrayOfObject[3] = Conversions.booleanObject(bool);
      arrayOfObject[4] = localDecorationInfoMessage;
      arrayOfObject[5] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11DecorationInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  static final void onMessageSelected_aroundBody32(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, Context paramContext, boolean paramBoolean, DecorationInfoMessage paramDecorationInfoMessage, JoinPoint paramJoinPoint)
  {
    // For the proxy's argument array the boolean is carried as a Byte: 1 for true, 0 for false. A
    // visible card therefore appears as Byte 1.
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramContext, new Byte(paramBoolean ? (byte) 1 : (byte) 0), paramDecorationInfoMessage, paramJoinPoint }, null, changeQuickRedirect, true, 44714).isSupported) {
      return;
    }
    // Opens the clue detail with the context, the flag and the original DecorationInfoMessage
    // taken from the UI message in onDecorationSelected.
    paramChatViewModel4Fragment.openClueDetail(paramContext, paramBoolean, paramDecorationInfoMessage);
  }
  
  /**
   * Taps on plain messages are ignored by this listener.
   */
  @Override
  public void onMessageClick(UIMessage paramUIMessage) {}
  
  /**
   * Built on contentGuideClickPart with the activity. The array matches
   * onDataLongClick_aroundBody86, which opens the guide link.
   */
  @Override
  public void onDataLongClick(UIContentGuideMessage paramUIContentGuideMessage)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramUIContentGuideMessage }, this, changeQuickRedirect, false, 44676).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      FragmentActivity localActivity = this.chatFragment.getActivity();
      JoinPoint localJoinPoint = Factory.makeJP(contentGuideClickPart, this, localChatViewModel4Fragment, localActivity, paramUIContentGuideMessage);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[5];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = localActivity;
      arrayOfObject[3] = paramUIContentGuideMessage;
      arrayOfObject[4] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11ContextJBeanInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  /**
   * Built on editAutoClickPart. The join point's only argument is the activity, and the four-slot
   * array matches onEditAutoClick_aroundBody16, which calls editAutoReply.
   */
  @Override
  public void onRefresh()
  {
    try
    {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44707).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      FragmentActivity localActivity = this.chatFragment.getActivity();
      JoinPoint localJoinPoint = Factory.makeJP(editAutoClickPart, this, localChatViewModel4Fragment, localActivity);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[4];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = localActivity;
      arrayOfObject[3] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11ActivityInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  /**
   * Built on sendMessagePart, with the int boxed through Conversions.intObject. For example,
   * onTagChanged(2, "hi") builds the array [this, view model, 2, "hi", join point].
   */
  @Override
  public void onTagChanged(int paramInt, String paramString)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt), paramString }, this, changeQuickRedirect, false, 44705).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      JoinPoint localJoinPoint = Factory.makeJP(sendMessagePart, this, localChatViewModel4Fragment, Conversions.intObject(paramInt), paramString);
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[5];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = Conversions.intObject(paramInt);
      arrayOfObject[3] = paramString;
      arrayOfObject[4] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11IndexTextInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  static final void onTagChanged_aroundBody122(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, int paramInt, String paramString, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, Integer.valueOf(paramInt), paramString, paramJoinPoint }, null, changeQuickRedirect, true, 44659).isSupported) {
      return;
    }
    // The index and text arrive unchanged in sendPhrase; in the earlier example that is
    // sendPhrase(2, "hi").
    paramChatViewModel4Fragment.sendPhrase(paramInt, paramString);
  }
  
  /**
   * Toggle changes need no handling here; all four arguments are ignored.
   */
  @Override
  public void onToggleState(boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, ILogParams paramILogParams) {}
  
  /**
   * Bare URL taps do nothing here; only onUrlClickWithLog opens a link.
   */
  @Override
  public void onUrlClick(String paramString) {}
  
  /**
   * Built on urlClickPart, with the activity, URL and log params passed to makeJP as an array. Its
   * six-slot array matches onUrlClickWithLog_aroundBody24.
   */
  @Override
  public void onUrlClickWithLog(String paramString, ILogParams paramILogParams)
  {
    try
    {
      if (PatchProxy.proxy(new Object[] { paramString, paramILogParams }, this, changeQuickRedirect, false, 44673).isSupported) {
        return;
      }
      ChatViewModel4Fragment localChatViewModel4Fragment = this.chatFragment.getViewModel();
      FragmentActivity localActivity = this.chatFragment.getActivity();
      JoinPoint localJoinPoint = Factory.makeJP(urlClickPart, this, localChatViewModel4Fragment, new Object[] { localActivity, paramString, paramILogParams });
      NotNullGetViewModelAspect localAspect = NotNullGetViewModelAspect.aspectOf();
      Object[] arrayOfObject = new Object[6];
      arrayOfObject[0] = this;
      arrayOfObject[1] = localChatViewModel4Fragment;
      arrayOfObject[2] = localActivity;
      arrayOfObject[3] = paramString;
      arrayOfObject[4] = paramILogParams;
      arrayOfObject[5] = localJoinPoint;
      localAspect.aroundGetViewModel(new ChatFragment11LogInvoker(arrayOfObject).linkClosureAndJoinPoint(4112));
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  static final void onUrlClickWithLog_aroundBody24(ChatFragment$11 paramListener, ChatViewModel4Fragment paramChatViewModel4Fragment, Context paramContext, String paramString, ILogParams paramILogParams, JoinPoint paramJoinPoint)
  {
    if (PatchProxy.proxy(new Object[] { paramListener, paramChatViewModel4Fragment, paramContext, paramString, paramILogParams, paramJoinPoint }, null, changeQuickRedirect, true, 44657).isSupported) {
      return;
    }
    // Unlike onTextBind and the activity card click, which pass null, this path hands the caller's
    // log params to openScheme.
    paramChatViewModel4Fragment.openScheme(paramContext, paramString, paramILogParams);
  }
  
  // Rethrows a checked throwable from the around advice without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    // The cast to T is unchecked and erased at run time, so the original throwable is rethrown
    // without wrapping. The declared RuntimeException return is never produced.
    throw (T) paramThrowable;
  }
}
