/*
 * Maps a current relationship and a follow or unfollow action to the resulting relationship. Read
 * as bits of the int codes, follow sets the FOLLOWING bit (1) and unfollow clears it, while the
 * FOLLOWER bit (2) stays as it was; a null current counts as NONE.
 */
package com.beltetor.chatview.utils;

import com.beltetor.chatview.dto.ChatViewUserRelationship;

public class RelationshipUtils {

  public static final int OPERATE_FOLLOW = 0;//关注
  public static final int OPERATE_UNFOLLOW = 1;//取消关注

  //根据当前的关系和动作推算下一个关系值
  public static ChatViewUserRelationship nextRelationship(ChatViewUserRelationship current,final int operate){
      if(current==ChatViewUserRelationship.FOLLOWING&&operate==OPERATE_UNFOLLOW){
          return ChatViewUserRelationship.NONE;
      }else if(current==ChatViewUserRelationship.FOLLOWING&&operate==OPERATE_FOLLOW){
          return ChatViewUserRelationship.FOLLOWING;
      }else if(current==ChatViewUserRelationship.FOLLOWER&&operate==OPERATE_FOLLOW){
          return ChatViewUserRelationship.BOTH;
      }else if(current==ChatViewUserRelationship.FOLLOWER&&operate==OPERATE_UNFOLLOW){
          return ChatViewUserRelationship.FOLLOWER;
      }else if(current==ChatViewUserRelationship.BOTH&&operate==OPERATE_UNFOLLOW){
          return ChatViewUserRelationship.FOLLOWER;
      }else if(current==ChatViewUserRelationship.BOTH&&operate==OPERATE_FOLLOW){
          return ChatViewUserRelationship.BOTH;
      }else if((current==null||current==ChatViewUserRelationship.NONE)&&operate==OPERATE_FOLLOW){
          return ChatViewUserRelationship.FOLLOWING;
      }else if((current==null||current==ChatViewUserRelationship.NONE)&&operate==OPERATE_UNFOLLOW){
          return ChatViewUserRelationship.NONE;
      }else{
          // Reached for ONESELF, or for an operate value other than the two constants; the
          // exception text names both inputs.
          throw new RuntimeException("none result,current:"+current.name()+",operate:"+operate);
      }

  }

}
